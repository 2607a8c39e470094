/*
 * Shows the cities from WeatherHub.provider in a vertical RecyclerView backed by a CityAqiAdapter,
 * and pops itself off the back stack when that list is null or empty. A listener stays registered
 * with ListenerRegistry from onAttach until onDestroy, so a change reported for a city ID redraws
 * just that row. The IS_DARK_THEME argument turns on the adapter's darkTheme flag. onResume puts a
 * BackKeyListener on the root view so the back key closes the fragment.
 */
package app.aqi2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.aqi.CityAqiAdapter;
import app.callback.IndexListener;
import app.callback.ListenerRegistry;
import app.weather.WeatherHub;
import forecast.weather.live.R;
import weather.CityData;

public class AqiCitiesFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public CityAqiAdapter adapter;
    public RecyclerView citiesRecycler;

    /**
     * Scans for the first city whose cityId matches and redraws only that row. An ID not in the
     * list, or a call before onCreateView has set the adapter, changes nothing.
     */
    public final IndexListener cityListener = new IndexListener() {
        @Override
        public final void onItemChanged(int cityId) {
            if (adapter != null) {
                for (int i = 0; i < adapter.cities.size(); i++) {
                    if (((CityData) adapter.cities.get(i)).cityId == cityId) {
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ListenerRegistry.addListener(cityListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aqi_cities_base, container, false);

        citiesRecycler = view.findViewById(R.id.aqi_cities_rv);
        citiesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CityAqiAdapter(new CitySelectListener(this));
        citiesRecycler.setAdapter(adapter);

        List<CityData> citiesList = WeatherHub.provider.getCitiesList();
        // Null and empty lists are treated alike: nothing is added and the fragment removes itself
        // from the back stack, though the inflated view is still returned.
        if (citiesList != null && citiesList.size() != 0) {
            adapter.cities.clear();
            List<CityData> cities = adapter.cities;
            cities.addAll(citiesList);
            adapter.notifyDataSetChanged();
            // The dark flag is applied after the rows are filled, so a second full refresh redraws
            // them in the dark style.
            if (getArguments() != null && getArguments().getBoolean("IS_DARK_THEME", false)) {
                adapter.darkTheme = true;
                adapter.notifyDataSetChanged();
            }
        } else {
            Log.d("BaseAqiCitiesFragment", "citiesList is null");
            getParentFragmentManager().popBackStack();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(cityListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or key events such as back
        // would not reach its OnKeyListener.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new BackKeyListener(this));
        }
    }
}
