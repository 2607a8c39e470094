package resolve;

import forecast.weather.data.ForecastUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

/**
 * Type-constructor equality used while checking that callables a and b override each other:
 * equal constructors match, and type parameters match when they are equivalent with a and b as
 * their owners.
 */
public final class OverrideChecker implements KotlinTypeChecker.TypeConstructorEquality {
    public final boolean allowCopies;
    public final CallableDescriptor a;
    public final CallableDescriptor b;

    public OverrideChecker(boolean allowCopies, CallableDescriptor a, CallableDescriptor b) {
        this.allowCopies = allowCopies;
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(TypeConstructor c1, TypeConstructor c2) {
        if (c1.equals(c2)) {
            return true;
        }
        ClassifierDescriptor d1 = c1.getDeclarationDescriptor();
        ClassifierDescriptor d2 = c2.getDeclarationDescriptor();
        if (!(d1 instanceof TypeParameterDescriptor) || !(d2 instanceof TypeParameterDescriptor)) {
            return false;
        }
        return ForecastUtils.instance.isEqualCallable((TypeParameterDescriptor) d1, (TypeParameterDescriptor) d2, allowCopies,
                (x, y) -> x == a && y == b);
    }
}
