package app.property;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> {
    public V value;

    public ObservableProperty(V value) {
        this.value = value;
    }

    public final Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    /**
     * afterChange runs after the assignment, so during it value holds the new value; obj is cast
     * unchecked.
     */
    public final void setValue(KProperty property, Object obj) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = (V) obj;
        afterChange(property);
    }



    public void afterChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }
}
