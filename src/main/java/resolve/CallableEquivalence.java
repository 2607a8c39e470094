package resolve;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

/**
 * Owner equivalence that ForecastUtils.isEqualDescriptor passes when it compares the owners of two
 * callables: callable owners never count as equivalent.
 */
public final class CallableEquivalence implements Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    public static final CallableEquivalence DEFAULT = new CallableEquivalence();

    @Override
    public Boolean invoke(DeclarationDescriptor a, DeclarationDescriptor b) {
        return false;
    }
}
