package com.fenvaro.weather.base.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The life index handed from the health grid to its detail screen as the "health_entity" extra. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HealthItemTest {

    @Test
    public void itemCrossesAnIntentWithEveryField() {
        HealthItem item = new HealthItem(42, "Running", "Good", "A fine day to run.");
        Bundle bundle = new Bundle();
        bundle.putParcelable("health_entity", item);
        Intent intent = new Intent().putExtras(bundle);

        // Marshalled and read back, as it is when the detail screen is started.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(HealthItem.class.getClassLoader());
        parcel.recycle();

        HealthItem read = received.getParcelableExtra("health_entity");
        assertEquals(42, read.iconRes);
        assertEquals("Running", read.title);
        assertEquals("Good", read.name);
        assertEquals("A fine day to run.", read.text);
    }
}
