/*
 * Produces the root place node for the city list: it fetches the country folder from the
 * repository, stores it on the view as rootRegion, and then either emits it or fails the stream
 * with a plain Throwable when the repository returns null.
 */
package city.select;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import weather2.WeatherDataModule;
import weather2.PlaceNode;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class CityLoadEmitter implements ObservableOnSubscribe<PlaceNode> {
    public final JpCityListSelectView view;

    public CityLoadEmitter(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public final void subscribe(ObservableEmitter<PlaceNode> emitter) throws Throwable {
        JpCityListSelectView jpCityListSelectView = view;
        PlaceNode countryCityFolder2 = WeatherDataModule.CityRepository.getCountryCityFolder2();
        // This is assigned before the null check, so a null result also clears any earlier
        // rootRegion on the view.
        jpCityListSelectView.rootRegion = countryCityFolder2;
        if (countryCityFolder2 == null) {
            Throwable th = new Throwable();
            emitter.onError(th);
        } else {
            // A subscriber that has already disposed is not sent the value.
            if (!emitter.isDisposed()) {
                emitter.onNext(countryCityFolder2);
            }
        }
        // complete the stream unless it was already disposed
        // Completion is skipped once the emitter is disposed.
        emitter.onComplete();
    }
}
