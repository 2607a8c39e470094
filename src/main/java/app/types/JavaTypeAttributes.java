/*
 * Value object holding the settings for how a Java type is read: an int usage code, an int
 * flexibility code, an annotation-parameter flag, the set of type parameters already visited, and
 * an optional default type. All fields are final, so each variant is a new instance. The static
 * copy builds one from an existing instance, using a bitmask to choose per field whether to keep
 * the source value or take the argument. withFlexibility is a one-field shortcut built on copy.
 * equals, hashCode and toString all cover the same five fields, so instances with equal fields
 * compare and hash alike.
 */
package app.types;

import app.declarations.TypeParameterDescriptor;

import app.enums.EnumNames;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.lazyvalue.DefaultType;
import app.util.HashUtils;

public final class JavaTypeAttributes {
    public final int howThisTypeIsUsed;
    public final int flexibility;
    public final boolean isForAnnotationParameter;
    public final Set<TypeParameterDescriptor> visitedTypeParameters;
    public final DefaultType defaultType;

    /**
     * Stores the arguments as given; visitedTypeParameters and defaultType may be null, and equals
     * and hashCode both handle null for them.
     */
    public JavaTypeAttributes(int howThisTypeIsUsed, int flexibility, boolean annotationParameter, Set visitedTypeParameters, DefaultType defaultType) {
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = annotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    /**
     * defaultValue is a bitmask. Bit 2 makes flexibility 1 instead of 0, bit 4 forces the
     * annotation flag to false, and bit 8 replaces the visited set with null. defaultType is
     * always null. For example, mask 6 with the flag true gives flexibility 1 and flag false.
     */
    public JavaTypeAttributes(int howThisTypeIsUsed, boolean isForAnnotationParameter, Set visitedTypeParameters, int defaultValue) {
        this(howThisTypeIsUsed, (defaultValue & 2) != 0 ? 1 : 0, (defaultValue & 4) != 0 ? false : isForAnnotationParameter, (defaultValue & 8) != 0 ? null : visitedTypeParameters, null);
    }

    /**
     * A set bit keeps the source field and a clear bit takes the argument: 1 is usage (clear gives
     * 0), 2 is flexibility, 4 is the annotation flag (clear gives false), 8 is the visited set,
     * and 16 is the default type.
     */
    public static JavaTypeAttributes copy(JavaTypeAttributes javaTypeAttributes, int flexibility, Set visitedTypeParameters, DefaultType defaultType, int defaultValue) {
        boolean isForAnnotationParameter = false;
        int howThisTypeIsUsed = (defaultValue & 1) != 0 ? javaTypeAttributes.howThisTypeIsUsed : 0;
        int flexibility2 = (defaultValue & 2) != 0 ? javaTypeAttributes.flexibility : flexibility;
        boolean isForAnnotationParameter2 = (defaultValue & 4) != 0 ? javaTypeAttributes.isForAnnotationParameter : isForAnnotationParameter;
        Set<TypeParameterDescriptor> supertypeSubstitutions = (defaultValue & 8) != 0 ? javaTypeAttributes.visitedTypeParameters : visitedTypeParameters;
        DefaultType defaultType2 = (defaultValue & 16) != 0 ? javaTypeAttributes.defaultType : defaultType;
        Objects.requireNonNull(javaTypeAttributes);
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility2, "flexibility");
        return new JavaTypeAttributes(howThisTypeIsUsed, flexibility2, isForAnnotationParameter2, supertypeSubstitutions, defaultType2);
    }

    public final JavaTypeAttributes withFlexibility(int i) {
        Intrinsics.checkNotNullParameter(i, "flexibility");
        // Mask 29 is 1+4+8+16, so every field is kept except flexibility, which becomes i.
        return copy(this, i, null, null, 29);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JavaTypeAttributes)) return false;
        JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) other;
        if (this.howThisTypeIsUsed != javaTypeAttributes.howThisTypeIsUsed) return false;
        if (this.flexibility != javaTypeAttributes.flexibility) return false;
        if (this.isForAnnotationParameter != javaTypeAttributes.isForAnnotationParameter) return false;
        if (!Intrinsics.areEqual(this.visitedTypeParameters, javaTypeAttributes.visitedTypeParameters)) return false;
        if (!Intrinsics.areEqual(this.defaultType, javaTypeAttributes.defaultType)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the five fields in equals order with factor 31, counting null as 0.
        int i = HashUtils.hash(this.howThisTypeIsUsed) * 31;
        int i2 = (HashUtils.hash(this.flexibility) + i) * 31;
        boolean z = this.isForAnnotationParameter;
        int i3 = z ? 1 : 0;
        int i4 = (((i2 + i3) * 31) + (this.visitedTypeParameters == null ? 0 : this.visitedTypeParameters.hashCode())) * 31;
        DefaultType defaultType = this.defaultType;
        return i4 + (defaultType != null ? defaultType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JavaTypeAttributes(howThisTypeIsUsed=");
        // The int codes are printed as names through EnumNames rather than as numbers.
        sb.append(EnumNames.usageName(this.howThisTypeIsUsed));
        sb.append(", flexibility=");
        sb.append(EnumNames.flexibilityName(this.flexibility));
        sb.append(", isForAnnotationParameter=");
        sb.append(this.isForAnnotationParameter);
        sb.append(", visitedTypeParameters=");
        sb.append(this.visitedTypeParameters);
        sb.append(", defaultType=");
        sb.append(this.defaultType);
        sb.append(')');
        return sb.toString();
    }
}
