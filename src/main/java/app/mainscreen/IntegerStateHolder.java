/*
 * One process-wide LiveData integer, holding no value until it is first set.
 */
package app.mainscreen;

import androidx.lifecycle.MutableLiveData;

public final class IntegerStateHolder {

    public static final MutableLiveData<Integer> integerState = new MutableLiveData<>();

}
