package resolve;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

/**
 * Owner equivalence that ForecastUtils.isEqualDescriptor passes when it compares two type
 * parameters: no two owners count as equivalent callables, so the owners are compared as
 * declarations.
 */
public final class StructuralEquivalence implements Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    public static final StructuralEquivalence DEFAULT = new StructuralEquivalence();

    @Override
    public Boolean invoke(DeclarationDescriptor a, DeclarationDescriptor b) {
        return false;
    }
}
