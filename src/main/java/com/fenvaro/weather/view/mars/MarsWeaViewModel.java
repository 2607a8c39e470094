/*
 * Holds one static LiveData of MarsWeaBean shared by all instances and callers; setMarsWeaBean
 * uses postValue, so it may be called off the main thread and observers receive the latest value
 * there.
 */
package com.fenvaro.weather.view.mars;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MarsWeaViewModel extends ViewModel {
    private static final MutableLiveData<MarsWeaBean> marsWeaBeanMutableLiveData = new MutableLiveData<>();

    public static LiveData<MarsWeaBean> getMarsWeaBeanMutableLiveData() {
        return marsWeaBeanMutableLiveData;
    }

    public static void setMarsWeaBean(MarsWeaBean marsWeaBean) {
        marsWeaBeanMutableLiveData.postValue(marsWeaBean);
    }
}
