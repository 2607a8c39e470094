/*
 * Gathers static helpers for three unrelated jobs: deciding whether two Kotlin compiler
 * descriptors denote the same declaration, reshaping forecast lists against the current clock, and
 * reading one entry out of a zipped theme archive. It also holds small argument checks, Base64
 * wrappers and a UV label lookup. The descriptor comparison is mutually recursive:
 * isEqualDescriptor dispatches on descriptor kind, and for callables and type parameters
 * areEquivalentDescriptors compares the containing declarations by calling back into
 * isEqualDescriptor, until classes or packages settle it. The time-based forecast methods read
 * System.currentTimeMillis on each call, and several return subList views backed by a list they
 * were given or built. The zip readers try the app assets first, then a theme file on disk, and
 * log and return null when the archive or entry can't be read.
 */
package forecast.weather.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;
import resolve.OverrideChecker;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import resolve.CallableEquivalence;
import resolve.StructuralEquivalence;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import forecast.weather.live.R;

import config.TimeZoneHolder;

import weather.LifeIndex;
import weather.DailyForecast;
import weather.HourlyForecast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import supplier.Clock;
import supplier.ClockHolder;
import javax.inject.Provider;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;

import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;

import util.FileHelper;
import weather.core.AppGlobals;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import timeline.ForecastItem;
import app.settings.WeatherCodeMap;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.SmartList;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * The class has no instance fields, so instance, fallbackInstance and any other object of it
 * behave identically; get() is the Provider method and yields a boxed int.
 */
public class ForecastUtils implements Provider {
    public static final ForecastUtils instance = new ForecastUtils();
    public static final ForecastUtils fallbackInstance = new ForecastUtils();
    public static final int[] spinnerColors = new int[]{R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};

    /**
     * Compares the owners of a and b, not a and b themselves. If either owner is a callable
     * member, the caller's callback decides; otherwise isEqualDescriptor recurses on the owners
     * with index checking on. For example, two functions declared in classes C1 and C2 end up
     * comparing C1 and C2 by type constructor.
     */
    public boolean areEquivalentDescriptors(
            DeclarationDescriptor a,
            DeclarationDescriptor b,
            Function2 equivalentCallables,
            boolean allowCopies) {
        DeclarationDescriptor containingDeclarationA = a.getContainingDeclaration();
        DeclarationDescriptor containingDeclarationB = b.getContainingDeclaration();
        boolean isCallableA = containingDeclarationA instanceof CallableMemberDescriptor;
        boolean isCallableB = containingDeclarationB instanceof CallableMemberDescriptor;
        boolean isParametersEquivalent;
        if (isCallableA || isCallableB) {
            // Function2 returns Object, so the callback must return a non-null Boolean or the
            // unboxing throws.
            isParametersEquivalent = ((Boolean) equivalentCallables.invoke(containingDeclarationA, containingDeclarationB)).booleanValue();
        } else {
            isParametersEquivalent = isEqualDescriptor(containingDeclarationA, containingDeclarationB, allowCopies, true);
        }
        return isParametersEquivalent;
    }

    /**
     * Walks down a chain of fake overrides to the declaration they inherit, then returns its
     * original. The walk stops at the first descriptor that is not a fake override. A fake
     * override with no overridden descriptor, or with more than one (singleOrNull gives null for
     * both), makes the whole result null, since no single base exists.
     */
    public CallableDescriptor resolveBaseDescriptor(CallableDescriptor a) {
        CallableDescriptor baseDescriptor = a;

        // follow fake overrides down to the overridden descriptor
        while (baseDescriptor instanceof CallableMemberDescriptor) {
            CallableMemberDescriptor memberDescriptor = (CallableMemberDescriptor) baseDescriptor;
            if (memberDescriptor.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                break;
            }

            Collection overriddenMemberDescriptors = memberDescriptor.getOverriddenDescriptors();
            Intrinsics.checkNotNullExpressionValue(overriddenMemberDescriptors, "overriddenDescriptors");
            CallableMemberDescriptor next = (CallableMemberDescriptor) CollectionsKt.singleOrNull(overriddenMemberDescriptors);
            if (next == null) {
                return null;
            }

            baseDescriptor = next;
        }

        // getOriginal maps a substituted copy back to its unsubstituted declaration, so copies of
        // one member resolve to the same object.
        return baseDescriptor.getOriginal();
    }

    /**
     * Dispatches on the kind shared by both arguments: classes by type constructor, type
     * parameters through isEqualCallable, callables through name, index, owner and a two-way
     * override check, packages by fully qualified name, anything else by equals. Mixed kinds, such
     * as a class against a function, fall through to equals.
     */
    public boolean isEqualDescriptor(DeclarationDescriptor a, DeclarationDescriptor b, boolean allowCopies, boolean checkIndex) {
        boolean result;
        if (a instanceof ClassDescriptor && b instanceof ClassDescriptor) {
            ClassifierDescriptor classifierA = (ClassDescriptor) a;
            ClassifierDescriptor classifierB = (ClassDescriptor) b;
            result = Intrinsics.areEqual(classifierA.getTypeConstructor(), classifierB.getTypeConstructor());
        } else if (a instanceof TypeParameterDescriptor && b instanceof TypeParameterDescriptor) {
            result = isEqualCallable((TypeParameterDescriptor) a, ((TypeParameterDescriptor) b), allowCopies, StructuralEquivalence.DEFAULT);
        } else if (a instanceof CallableDescriptor && b instanceof CallableDescriptor) {
            // The default refiner is passed to OverridingUtil below; it is created for every
            // callable pair even when an earlier branch decides the result.
            KotlinTypeRefiner mode = KotlinTypeRefiner.Default.INSTANCE;
            Intrinsics.checkNotNullParameter((CallableDescriptor) a, "a");
            Intrinsics.checkNotNullParameter((CallableDescriptor) b, "b");
            // Identical descriptors short-circuit before any of the costlier checks.
            if (Intrinsics.areEqual(a, b)) {
                result = true;
            } else if (!Intrinsics.areEqual(((CallableDescriptor) a).getName(), ((CallableDescriptor) b).getName())) {
                result = false;
            } else if (checkIndex && a instanceof ValueParameterDescriptor && b instanceof ValueParameterDescriptor &&
                    (((ValueParameterDescriptor) a).getIndex() != ((ValueParameterDescriptor) b).getIndex())) {
                result = false;
            } else if (!Intrinsics.areEqual(((CallableDescriptor) a).getContainingDeclaration(), ((CallableDescriptor) b).getContainingDeclaration()) || allowCopies &&
                    Intrinsics.areEqual(resolveBaseDescriptor((CallableDescriptor) a), resolveBaseDescriptor((CallableDescriptor) b))
            ) {
                // A local declaration is only ever equal to itself, which the identity check above
                // already handled.
                if (DescriptorUtils.isLocal((CallableDescriptor) a) || DescriptorUtils.isLocal((CallableDescriptor) b)) {
                    result = false;
                } else if (!areEquivalentDescriptors((DeclarationDescriptor) a, (DeclarationDescriptor) b, CallableEquivalence.DEFAULT, allowCopies)) {
                    result = false;
                } else {
                    // The checker is built from the same allowCopies flag and pair and handed to
                    // OverridingUtil.create together with the default refiner.
                    OverrideChecker performer = new OverrideChecker(
                            allowCopies,
                            (CallableDescriptor) a,
                            (CallableDescriptor) b
                    );
                    OverridingUtil overridingUtil = OverridingUtil.create(mode, performer);
                    // Each must be overridable by the other; requiring both directions makes the
                    // relation symmetric, so one-way compatibility is not enough.
                    if (overridingUtil.isOverridableBy((CallableDescriptor) a, (CallableDescriptor) b, null, true).getResult() != OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE ||
                            overridingUtil.isOverridableBy((CallableDescriptor) b, (CallableDescriptor) a, null, true).getResult() != OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            } else {
                result = false;
            }
        } else if (a instanceof PackageViewDescriptor && b instanceof PackageViewDescriptor) {
            // Two package views of the same fully qualified name count as equal even if they are
            // different objects.
            result = Intrinsics.areEqual(((PackageViewDescriptor) a).getFqName(), ((PackageViewDescriptor) b).getFqName());
        } else {
            result = Intrinsics.areEqual(a, b);
        }
        return result;
    }

    /**
     * Only owner equivalence, index and variance are compared; bounds are not checked.
     */
    public boolean isEqualCallable(
            TypeParameterDescriptor a,
            TypeParameterDescriptor b,
            boolean allowCopies,
            Function2 equivalentCallables) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(equivalentCallables, "equivalentCallables");
        // Identical parameters are equal without consulting owners.
        if (Intrinsics.areEqual(a, b)) {
            return true;
        }

        // Distinct type parameters of one owner are different parameters, so a shared owner at
        // this point means false.
        if (Intrinsics.areEqual(a.getContainingDeclaration(), b.getContainingDeclaration())) {
            return false;
        }

        // The owners must be equivalent under the supplied callback, for instance two copies of
        // the same generic function.
        if (!areEquivalentDescriptors(a, b, equivalentCallables, allowCopies)) {
            return false;
        }

        // Position in the owner's parameter list must match, so T at 0 and R at 1 differ.
        if (a.getIndex() != b.getIndex()) {
            return false;
        }

        // Variance must match as well, so in T and out T differ.
        if (a.getVariance() != b.getVariance()) {
            return false;
        }

        return true;
    }

    @Override
    public Object get() {
        Clock clock = ClockHolder.instance;
        // The value from the time-zone holder is cast to int and boxed as the provided object.
        return (int) TimeZoneHolder.instance.get().getValue();
    }

    /**
     * Builds a new list of the elements that are non-null and not the shared EMPTY instance. EMPTY
     * is compared by reference, so another Annotations that happens to be empty is kept. Each
     * element must be an Annotations or the cast throws; an empty input gives an empty list.
     */
    public static final SmartList filterValid(
            Iterable annotationsList) {
        SmartList destination = new SmartList<>();

        for (Object element : annotationsList) {
            Annotations it = (Annotations) element;
            if (it != null && it != Annotations.Companion.getEMPTY()) {
                destination.add(element);
            }
        }

        return destination;
    }

    /**
     * Wraps a name in backticks when it is not special and is either a keyword or contains a
     * character other than a letter, digit or underscore. For example, fun becomes `fun`, my-name
     * becomes `my-name`, and value1 is returned unchanged. Special names are returned as they are.
     */
    public static final String escapeIdentifier(
            Name name
    ) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        // Escaping is assumed and cleared only for special names or for plain identifiers that
        // pass both tests.
        boolean escape = true;
        if (!name.isSpecial()) {
            String identifier = name.asString();
            Intrinsics.checkNotNullExpressionValue(identifier, "asString()");
            if (!KeywordStringsGenerated.KEYWORDS.contains(identifier)) {
                boolean containsInvalidCharacters = false;
                int index = 0;

                // Stops at the first disallowed character; a $ or a space counts as disallowed, so
                // either forces escaping.
                while (true) {
                    if (index >= identifier.length()) {
                        break;
                    }

                    char ch = identifier.charAt(index);
                    index++;
                    if (!Character.isLetterOrDigit(ch) && ch != '_') {
                        containsInvalidCharacters = true;
                        break;
                    }
                }

                if (!containsInvalidCharacters) {
                    escape = false;
                }
            }
        } else {
            escape = false;
        }

        String result;
        if (escape) {
            String identifier = name.asString();
            Intrinsics.checkNotNullExpressionValue(identifier, "asString()");
            result = Intrinsics.stringPlus("`" + identifier, "`");
        } else {
            String identifier = name.asString();
            Intrinsics.checkNotNullExpressionValue(identifier, "asString()");
            result = identifier;
        }

        return result;
    }

    /**
     * Joins the escaped segments with dots, so the names kotlin and in give kotlin.`in`. An empty
     * list gives an empty string, and every element must be a Name or the loop's cast throws.
     */
    public static final String toQualifiedName(List names) {
        StringBuilder buffer = new StringBuilder();

        for (Name element : (List<Name>) names) {
            if (buffer.length() > 0) buffer.append(".");
            buffer.append(escapeIdentifier(element));
        }

        String builder = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(builder, "StringBuilder().apply(builderAction).toString()");
        return builder;
    }

    /**
     * Adds elements to existing while keeping insertion order and dropping duplicates. Empty
     * elements return existing unchanged, even when it is null. A null existing returns elements
     * itself, not a copy. A LinkedHashSet is changed in place and returned; any other collection
     * is copied into a new LinkedHashSet first, so ArrayList [a, b] plus [b, c] gives the set a,
     * b, c.
     */
    public static final Collection mergeCollections(Collection existing, Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "collection");

        if (elements.isEmpty()) {
            return existing;
        }
        if (existing == null) {
            return elements;
        }
        if (existing instanceof LinkedHashSet) {
            ((LinkedHashSet) existing).addAll(elements);
            return existing;
        }
        Collection result = new LinkedHashSet<>(existing);
        result.addAll(elements);
        return result;
    }

    /**
     * Wraps an hourly forecast and overrides the item's time; every other field keeps whatever the
     * ForecastItem constructor sets.
     */
    public static ForecastItem wrapWithTime(long time, HourlyForecast forecast) {
        ForecastItem instance = new ForecastItem(forecast);
        instance.time = time;
        return instance;
    }

    /**
     * Builds a substitutor that replaces each type parameter of from with the same-position
     * parameter of to. zip stops at the shorter list, so from Foo<A, B> and to Bar<X> map only A
     * to X and leave B unsubstituted.
     */
    public static final TypeSubstitutor buildTypeSubstitutor(ClassDescriptor from, ClassDescriptor to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        List<TypeParameterDescriptor> aList = from.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(aList, "from.declaredTypeParameters");
        ArrayList constructors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(aList, 10));

        for (TypeParameterDescriptor desc : aList) {
            constructors.add(desc.getTypeConstructor());
        }
        List<TypeParameterDescriptor> bList = to.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(bList, "to.declaredTypeParameters");
        ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bList, 10));

        for (TypeParameterDescriptor param : bList) {
            KotlinType type = param.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(type, "it.defaultType");
            projections.add(TypeUtilsKt.asTypeProjection(type));
        }

        Map toMap = MapsKt.toMap(CollectionsKt.zip(constructors, projections));
        TypeConstructorSubstitution substitution = TypeConstructorSubstitution.Companion.createByConstructorsMap(toMap, false);
        return TypeSubstitutor.create(substitution);
    }

    /**
     * Returns a view of the list from today's entry onwards, working in seconds. The window is the
     * 24 hours ending now; today's day start always falls in it, while yesterday's lies before it.
     * With now at 1,000,000 s the window is 913,600 to 999,999, and a dayStart of 950,000,000 ms,
     * which is 950,000 s, matches. An empty list gives a new empty list.
     */
    public static List sliceFromToday(List forecastList) {
        List list = forecastList;
        boolean s = list.isEmpty();
        ArrayList resultList;
        if (s) {
            resultList = new ArrayList();
            return resultList;
        }

        long startTime = System.currentTimeMillis() / 1000 - 86400;
        long endTime = startTime + 86400;
        int len = forecastList.size();

        for (int i = 0; i < len; ++i) {
            DailyForecast idx = (DailyForecast) forecastList.get(i);
            long l = idx.dayStart / 1000;
            if (l >= startTime && l < endTime) {
                return list.subList(i, forecastList.size());
            }
        }

        // No entry in the window gives a view of the whole list rather than a copy.
        return list.subList(0, forecastList.size());
    }

    /**
     * Returns a new list of every LifeIndex whose 24-hour span contains now. Any exception,
     * including a null list or an element of another type, is printed and turns into an empty
     * list. For example, a timestamp of 1,700,000,000,000 ms is 1,700,000,000 s; with now at
     * 1,700,050,000 s the difference of 50,000 s is under 86,400, so the item is kept.
     */
    public static List filterToday(List list) {
        try {
            if (list.isEmpty()) {
                return new ArrayList();
            } else {
                long currentTime = System.currentTimeMillis() / 1000;
                List result = new ArrayList();
                int idx = 0;

                for (int len = list.size(); idx < len; ++idx) {
                    LifeIndex indexItem = (LifeIndex) list.get(idx);
                    long timestamp = indexItem.timestamp / 1000;
                    // An index's timestamp is the start of its day in the city's zone, so today's
                    // index is the one whose 24 hours hold the present moment, wherever the city is.
                    if (timestamp <= currentTime && currentTime < timestamp + 86400) {
                        result.add(indexItem);
                    }
                }

                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Changes the given list in place and returns that same list, so it must support set. Only the
     * first type-2 item that has a predecessor triggers a replacement, after which the loop stops.
     * A null or empty list gives a new empty list.
     */
    public static List fixTransitionEntry(List forecastList) {
        int i;
        if (forecastList != null && !forecastList.isEmpty()) {
            i = 0;
            int len;

            while (i < forecastList.size()) {
                int vstart = ((ForecastItem) forecastList.get(i)).type;
                // A type-2 item at index 0 has no predecessor and is passed over while scanning
                // continues.
                if (vstart == 2 && i > 0) {
                    --i;
                    HourlyForecast hour = ((ForecastItem) forecastList.get(i)).hourly;
                    len = hour.weatherCode;
                    // The preceding item is replaced in the caller's list by a new item built only
                    // from its hourly forecast and that forecast's time, so fields set on
                    // the old item are not carried over.
                    forecastList.set(
                            i,
                            len == 2
                                    ? wrapWithTime(hour.time, hour)
                                    : (len == 4
                                    ? wrapWithTime(hour.time, hour)
                                    : wrapWithTime(hour.time, hour))
                    );
                    break;
                }

                ++i;
            }

            return forecastList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Returns a view backed by the input, starting at the first hour not before now. time
     * and now are both in milliseconds.
     */
    public static List subListFromNow(List forecastList) {
        int j;
        if (forecastList.isEmpty()) {
            return new ArrayList();
        }

        j = 0;

        // Finds the first hour not before now. If the hour before it is also within one hour of
        // now and this hour is under an hour away, the view starts one earlier so the hour in
        // progress stays visible. With a previous hour at 0 ms, now at 1,200,000 and the next hour
        // at 3,600,000, the gaps are 2,400,000 and 1,200,000, both under 3,600,000, so the view
        // starts at the previous hour.
        for (; j < forecastList.size(); ++j) {
            HourlyForecast hour = (HourlyForecast) forecastList.get(j);
            long timezoneOffset = hour.time;
            // The clock is read again on each pass, so now can move slightly during one scan.
            long currentTime = System.currentTimeMillis();
            if (timezoneOffset >= currentTime) {
                if (j > 0) {
                    HourlyForecast prevHour = (HourlyForecast) forecastList.get(j - 1);
                    if (timezoneOffset - currentTime < 3600000L && Math.abs(prevHour.time - currentTime) < 3600000L) {
                        return forecastList.subList(j - 1, forecastList.size());
                    }
                }

                return forecastList.subList(j, forecastList.size());
            }
        }

        // When every hour is already past, the whole list is returned as a view.
        return forecastList.subList(0, forecastList.size());
    }

    /**
     * Wraps the hourly forecasts and inserts transition items (type 1 at the sunrise time,
     * type 2 at the sunset time) of the first two daily forecasts between neighbouring hours.
     */
    public static List mergeWithTransitions(List aList, List bList) {
        // A null or empty hourly list gives a new empty list. aList is not null-checked, but its
        // first use is inside the try, so a null aList leaves the wrapped hours untrimmed.
        if (bList != null && !bList.isEmpty()) {
            List mergedList = new ArrayList();
            int i = 0;

            for (; i < bList.size(); ++i) {
                // Each hourly forecast is wrapped first, so transitions can be inserted between
                // the wrapped items.
                mergedList.add(new ForecastItem((HourlyForecast) bList.get(i)));
            }
            try {
                boolean[] hasSunriseTime = new boolean[2];
                boolean[] hasSunsetTime = new boolean[2];
                boolean[] hasMoonriseTime = new boolean[2];
                boolean[] hasMoonsetTime = new boolean[2];
                long[] sunriseTime = new long[2];
                long[] sunsetTime = new long[2];
                long[] moonriseTime = new long[2];
                long[] moonsetTime = new long[2];
                // Only the first two daily forecasts contribute, and fewer days leave the second
                // slots unset.
                int len = Math.min(aList.size(), 2);

                for (int day = 0; day < len; ++day) {
                    DailyForecast dailyForecast = (DailyForecast) aList.get(day);
                    long sunrise = dailyForecast.sunriseTime;
                    // A zero time counts as absent, and the matching flag stays false so that slot
                    // is never inserted.
                    if (sunrise != 0L) {
                        hasSunriseTime[day] = true;
                        sunriseTime[day] = sunrise;
                    }

                    long sunset = dailyForecast.sunsetTime;
                    if (sunset != 0L) {
                        hasSunsetTime[day] = true;
                        sunsetTime[day] = sunset;
                    }

                    long moonrise = dailyForecast.moonriseTime;
                    if (moonrise != 0L) {
                        hasMoonriseTime[day] = true;
                        moonriseTime[day] = moonrise;
                    }

                    long moonset = dailyForecast.moonsetTime;
                    if (moonset != 0L) {
                        hasMoonsetTime[day] = true;
                        moonsetTime[day] = moonset;
                    }
                }

                long currentTime = System.currentTimeMillis();

                int idx = 0;
                // idx moves past the current item before the gap to the next item is tested. An
                // inserted item carries the later hour's forecast, so its hourly.time equals that
                // hour's time. When the loop reaches it, the gap has zero width and nothing is
                // inserted twice. With hours at 18,000,000 and 21,600,000 ms and sunrise at
                // 19,800,000, a type-1 item lands between them.
                while (idx < mergedList.size()) {
                    long createdTime = ((ForecastItem) mergedList.get(idx)).hourly.time;
                    ++idx;

                    if (idx < mergedList.size()) {
                        HourlyForecast hourlyForecast = ((ForecastItem) mergedList.get(idx)).hourly;
                        long secondItemCreatedTime = hourlyForecast.time;
                        // Both bounds are strict, so a transition falling exactly on an hour is
                        // not inserted.
                        if (secondItemCreatedTime > sunriseTime[0] && createdTime < sunriseTime[0] && hasSunriseTime[0]) {
                            ForecastItem transitionItem1 = wrapWithTime(sunriseTime[0], hourlyForecast);
                            DailyForecast dailyForecast = (DailyForecast) aList.get(0);
                            if (dailyForecast != null) {
                                // The day's forecastKey links the transition item back to the
                                // daily entry it came from.
                                transitionItem1.dailyId = dailyForecast.forecastKey;
                            }
                            transitionItem1.cityId = hourlyForecast.locationId;
                            transitionItem1.type = 1;
                            // Inserting at idx puts the item in front of the later hour. When
                            // several transitions fall in one gap, each later insertion lands
                            // ahead of the earlier ones, so the gap ends up ordered day-1 sunset,
                            // day-1 sunrise, day-0 sunset, day-0 sunrise, for whichever of those
                            // apply.
                            mergedList.add(idx, transitionItem1);
                        }

                        if (secondItemCreatedTime > sunsetTime[0] && createdTime < sunsetTime[0] && hasSunsetTime[0]) {
                            ForecastItem transitionItem2 = wrapWithTime(sunsetTime[0], hourlyForecast);
                            DailyForecast dailyForecast = (DailyForecast) aList.get(0);
                            if (dailyForecast != null) {
                                transitionItem2.dailyId = dailyForecast.forecastKey;
                            }
                            transitionItem2.cityId = hourlyForecast.locationId;
                            transitionItem2.type = 2;
                            mergedList.add(idx, transitionItem2);
                        }

                        // Day-1 slots are only read when a second daily forecast was available.
                        if (len >= 2) {
                            if (secondItemCreatedTime > sunriseTime[1] && createdTime < sunriseTime[1] && hasSunriseTime[1]) {
                                ForecastItem transitionItem3 = wrapWithTime(sunriseTime[1], hourlyForecast);
                                DailyForecast dailyForecast = (DailyForecast) aList.get(1);
                                if (dailyForecast != null) {
                                    transitionItem3.dailyId = dailyForecast.forecastKey;
                                }
                                transitionItem3.cityId = hourlyForecast.locationId;
                                transitionItem3.type = 1;
                                mergedList.add(idx, transitionItem3);
                            }

                            if (secondItemCreatedTime > sunsetTime[1] && createdTime < sunsetTime[1] && hasSunsetTime[1]) {
                                ForecastItem transitionItem4 = wrapWithTime(sunsetTime[1], hourlyForecast);
                                DailyForecast dailyForecast = (DailyForecast) aList.get(1);
                                if (dailyForecast != null) {
                                    transitionItem4.dailyId = dailyForecast.forecastKey;
                                }
                                transitionItem4.cityId = hourlyForecast.locationId;
                                transitionItem4.type = 2;
                                mergedList.add(idx, transitionItem4);
                            }
                        }
                    }
                }

                // Trims to now by the same rule as subListFromNow, but it reads hourly.time. A
                // transition item therefore stays or goes with the later hour it was built from.
                // The result is a view of mergedList.
                for (int j = 0; j < mergedList.size(); ++j) {
                    long createdTime = ((ForecastItem) mergedList.get(j)).hourly.time;
                    if (createdTime >= currentTime) {
                        if (j > 0) {
                            HourlyForecast hourlyForecast = ((ForecastItem) mergedList.get(j - 1)).hourly;
                            if (createdTime - currentTime < 3600000L && Math.abs(hourlyForecast.time - currentTime) < 3600000L) {
                                return mergedList.subList(j - 1, mergedList.size());
                            }
                        }

                        return mergedList.subList(j, mergedList.size());
                    }
                }
            } catch (Exception ignored) {
            }

            return mergedList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Opens zipName from the app assets. If that throws, it opens the theme file of that name on
     * disk, after updating the file's modification time to now. It then decodes the first
     * non-directory entry whose path, minus its last extension, equals iconName. Paths keep their
     * folders, so icons/sun.png matches icons/sun but not sun. Empty names, a missing archive, no
     * matching entry or undecodable bytes all give null.
     */
    public static Bitmap getBitmapFromZip(String iconName, String zipName) {
        if (TextUtils.isEmpty(iconName) || TextUtils.isEmpty(zipName)) {
            return null;
        }
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = AppGlobals.context.getResources().getAssets().open(zipName);
        } catch (IOException ex) {
            File f = new File(FileHelper.themeFilePath(zipName));
            if (f.exists()) {
                f.setLastModified(System.currentTimeMillis());
                try {
                    inputStream = new FileInputStream(f);
                } catch (FileNotFoundException ignored) {
                }
            }
        }
        if (inputStream == null) {
            return bitmap;
        }
        BufferedInputStream bufferedInputStream = null;
        ZipInputStream zipInputStream = null;
        ByteArrayOutputStream out = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            zipInputStream = new ZipInputStream(bufferedInputStream);
            ZipEntry next = null;
            while (true) {
                next = zipInputStream.getNextEntry();
                if (next == null) {
                    // Running out of entries throws; the catch below logs it, and null is
                    // returned.
                    throw new IllegalStateException("zip " + zipName + " has no such image:" + iconName);
                }
                String path = next.getName();
                if (next.isDirectory()) {
                    continue;
                }
                // Entries without a dot can never match, because the comparison strips an
                // extension.
                if (!path.contains(".")) {
                    continue;
                }
                int a = path.lastIndexOf(".");
                String b = path.substring(0, a);
                if (iconName.equals(b)) {
                    out = new ByteArrayOutputStream();
                    byte[] r = new byte[1024];
                    int num = -1;
                    // ZipInputStream.read returns -1 at the end of the current entry, so only the
                    // matched entry's bytes are copied.
                    while ((num = zipInputStream.read(r)) != -1) {
                        out.write(r, 0, num);
                        out.flush();
                    }
                    byte[] arr = out.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(arr, 0, arr.length);
                    break;
                }
            }
        } catch (IllegalStateException | IOException ex) {
            Log.e("b", "getBitmapFromZip: ", ex);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (IOException e) {
                }
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                }
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }

        }
        return bitmap;
    }

    /**
     * Works like getBitmapFromZip but adds .json when missing and needs an exact, full entry name.
     * theme looks for theme.json at the archive root, and a file in a folder needs the folder in
     * iconName. No match returns null without logging; malformed JSON is logged and also gives
     * null.
     */
    public static JSONObject getJsonFromZip(String iconName, String zipName) {
        boolean fileNameEmpty = TextUtils.isEmpty(iconName);
        boolean zipNameEmpty = TextUtils.isEmpty(zipName);
        if (fileNameEmpty || zipNameEmpty) {
            return null;
        }
        BufferedInputStream bufferedInputStream = null;
        InputStream inputStream = null;
        JSONObject jsonObject = null;
        if (!iconName.endsWith(".json")) {
            iconName = iconName + ".json";
        }
        try {
            inputStream = AppGlobals.context.getResources().getAssets().open(zipName);
        } catch (IOException ex) {
            File f = new File(FileHelper.themeFilePath(zipName));
            if (f.exists()){
                f.setLastModified(System.currentTimeMillis());
                try {
                    inputStream = new FileInputStream(f);
                } catch (FileNotFoundException ignored) {
                }
            }
        }
        if (inputStream == null) {
            return jsonObject;
        }
        bufferedInputStream = new BufferedInputStream(inputStream);
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(bufferedInputStream);
            ZipEntry next = null;

            while ((next = zipInputStream.getNextEntry()) != null) {
                if (iconName.equals(next.getName())) {
                    ByteArrayOutputStream builder = new ByteArrayOutputStream();
                    byte[] r = new byte[1024];
                    int num = -1;
                    while ((num = zipInputStream.read(r)) != -1) {
                        builder.write(r, 0, num);
                    }
                    // ByteArrayOutputStream.toString decodes the bytes with the platform default
                    // charset.
                    jsonObject = new JSONObject(builder.toString());
                    break;
                }
            }
        } catch (IOException | JSONException ex) {
            Log.e("b","getJsonObject: ",ex);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (IOException e) {

                }
                try {
                    zipInputStream.close();
                } catch (IOException e) {

                }
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e) {

            }
        }
        return jsonObject;
    }

    public static boolean isRainyCode(int weatherWithPhrase) {
        // Taking the category modulo 20 folds categories 20 apart together, so 24 is treated like
        // 4; a negative category stays negative and returns false.
        int iconCategory = WeatherCodeMap.toIconCategory(weatherWithPhrase) % 20;
        switch (iconCategory) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
                return true;
            default:
                return false;
        }
    }

    /**
     * A class is its own erasure. For a type parameter, the first upper bound whose classifier is
     * a class that is neither an interface nor an annotation class wins, otherwise the first
     * bound. With bounds Comparable and Number, Number is chosen; with Comparable alone,
     * Comparable is. Any other classifier throws.
     */
    public static final KClass classifierErasure(KClassifier classifier) {
        if (classifier instanceof KClass) {
            return (KClass) classifier;
        }
        if (!(classifier instanceof KTypeParameter)) {
            throw new KotlinReflectionInternalError(Intrinsics.stringPlus("Cannot calculate JVM erasure for type: ", classifier));
        }

        List<KType> bounds = ((KTypeParameter) classifier).getUpperBounds();
        Iterator<KType> iterator = bounds.iterator();

        // first upper bound whose classifier is a class that is neither an interface nor an annotation class
        KType classBound = null;
        while (iterator.hasNext()) {
            KType bound = iterator.next();
            // Each bound must be a KTypeImpl for this cast to work.
            ClassifierDescriptor desc = ((KTypeImpl) bound).getType().unwrap().getConstructor().getDeclarationDescriptor();
            ClassDescriptor clas = desc instanceof ClassDescriptor ? (ClassDescriptor) desc : null;
            if (clas != null && clas.getKind() != ClassKind.INTERFACE && clas.getKind() != ClassKind.ANNOTATION_CLASS) {
                classBound = bound;
                break;
            }
        }

        if (classBound == null) {
            classBound = CollectionsKt.firstOrNull(bounds);
        }

        // No bounds at all erase to Object's KClass. Otherwise getJvmErasure recurses, which
        // resolves a bound that is itself a type parameter.
        return classBound == null ? Reflection.getOrCreateKotlinClass(Object.class) : getJvmErasure(classBound);
    }

    public static void addSuppressedCompat(Throwable e, Throwable suppressed) {
        try {
            // Calling through reflection means failures are swallowed, so the call does nothing
            // where addSuppressed is missing. The same holds when it rejects its argument, for
            // example a null or the exception itself.
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(e, suppressed);
        } catch (Exception ignored) {
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text null instead of throwing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkNonNegative(int value) {
        // Zero is accepted; only negative values throw, with no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    /**
     * Returns the reference unchanged so the check can be used inline in an expression.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Orders nulls before everything else, so (null, 5) gives -1 and (5, null) gives 1. Identical
     * references, including two nulls, give 0. Non-null values must be comparable with each other
     * or compareTo throws.
     */
    public static final int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Flags 0 is the default mode: standard alphabet with padding and line breaks in the
        // output.
        return Base64.encodeToString(bytes, 0);
    }

    // flags 10: URL-safe alphabet without line wrapping
    public static String encodeBase64UrlSafe(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, 10);
    }

    /**
     * Looks the class up for the runtime's own metadata version; no result gives null, otherwise
     * the result's conversion is returned.
     */
    public static final KotlinJvmBinaryClass findKotlinClass(KotlinClassFinder finder, ClassId classId) {
        Intrinsics.checkNotNullParameter(finder, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        KotlinClassFinder.Result result = finder.findKotlinClassOrContent(classId, JvmMetadataVersion.INSTANCE);
        return result == null ? null : result.toKotlinJvmBinaryClass();
    }

    /**
     * A type without a classifier throws. Otherwise this and classifierErasure call each other
     * until a type parameter's bounds reach a class.
     */
    public static final KClass getJvmErasure(KType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        KClassifier classifier = type.getClassifier();
        if (classifier == null) {
            throw new KotlinReflectionInternalError(Intrinsics.stringPlus("Cannot calculate JVM erasure for type: ", type));
        }
        return classifierErasure(classifier);
    }

    /**
     * 0 to 2 is low, 3 to 5 moderate, 6 and 7 high, 8 to 10 very high. Anything else, including 11
     * and up and any negative index such as -1, falls through to extreme.
     */
    public static int getUvIndexLabel(int uvIndex) {
        if (uvIndex == 0 || uvIndex == 1 || uvIndex == 2) {
            return R.string.Accu_UV_Low;
        }
        if (uvIndex == 3 || uvIndex == 4 || uvIndex == 5) {
            return R.string.Accu_UV_Moderate;
        }
        if (uvIndex == 6 || uvIndex == 7) {
            return R.string.Accu_UV_High;
        }
        if (uvIndex == 8 || uvIndex == 9 || uvIndex == 10) {
            return R.string.Accu_UV_VeryHigh;
        }
        return R.string.Accu_UV_Extreme;
    }

}
