/*
 * Deferred computation of a type parameter's upper bound, which runs only when invoke is called.
 * The constructor just stores the five inputs. invoke reads the Java parameter's nullability and
 * the provider's class descriptor, then asks the container's upperBoundResolver for the bound,
 * passing attributes with only the default type replaced.
 */
package app.types;

import app.declarations.ClassDescriptor;
import app.declarations.TypeParameterDescriptor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.descriptors.TypeDescriptor;
import app.lazyvalue.AppConfig;
import app.lazyvalue.DefaultTypeProvider;

public final class LazyUpperBound
        extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        boolean nullable = this.javaTypeParameter.isNullable();
        ClassDescriptor descriptor = this.defaultTypeProvider.getDescriptor();
        // Mask 15 keeps usage, flexibility, the annotation flag and the visited set, so the 0
        // passed as flexibility is ignored. defaultType becomes the descriptor's default type, or
        // null when there is no descriptor.
        AppConfig appConfig = this.container.upperBoundResolver.resolveUpperBound(this.typeParameter, nullable, JavaTypeAttributes.copy(this.attributes, 0, null, descriptor == null ? null : descriptor.getDefaultType(), 15));
        Intrinsics.checkNotNullExpressionValue(appConfig, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return appConfig;
    }

    public LazyUpperBound(BaseChartView container, TypeParameterDescriptor typeParameter, TypeDescriptor javaTypeParameter, JavaTypeAttributes attributes, DefaultTypeProvider defaultTypeProvider) {
        super(0);
        this.container = container;
        this.typeParameter = typeParameter;
        this.javaTypeParameter = javaTypeParameter;
        this.attributes = attributes;
        this.defaultTypeProvider = defaultTypeProvider;
    }

    public final BaseChartView container;
    public final TypeParameterDescriptor typeParameter;
    public final TypeDescriptor javaTypeParameter;
    public final JavaTypeAttributes attributes;
    public final DefaultTypeProvider defaultTypeProvider;
}
