package city.select;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import weather2.CityRepository;
import weather2.PlaceNode;

public final class CityLoadEmitter implements mf.d_2<PlaceNode> {
    public final JpCityListSelectView view;

    public CityLoadEmitter(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public final void a(mf.c_2<PlaceNode> emitter) throws Throwable {
        // Emits the country root region once and then completes. The view's rootRegion is assigned
        // even when it is null.
        JpCityListSelectView jpCityListSelectView = view;
        PlaceNode countryCityFolder2 = CityRepository.Loader.getCountryCityFolder2();
        jpCityListSelectView.rootRegion = countryCityFolder2;
        // A missing root is reported as an error rather than emitted.
        if (countryCityFolder2 == null) {
            Throwable th = new Throwable();
            ((uf.b_2.a_2) emitter).e(th);
        } else {
            uf.b_2.a_2 createEmitter = (uf.b_2.a_2) emitter;
            if (!createEmitter.b()) {
                createEmitter.a.e(countryCityFolder2);
            }
        }
        // complete the stream unless it was already disposed
        uf.b_2.a_2 createEmitter = (uf.b_2.a_2) emitter;
        // Completion is skipped once the emitter is disposed.
        if (!createEmitter.b()) {
            try {
                createEmitter.a.b();
            } finally {
                qf.a_2.a(createEmitter);
            }
        }
    }
}
