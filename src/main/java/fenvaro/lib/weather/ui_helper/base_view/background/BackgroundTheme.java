/*
 * Defines a fixed set of ten image background themes, each known by an integer id, and exposes
 * them in a shared list that callers search by id; equality and hashing use only that id.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import forecast.weather.live.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 图片背景主题
 */
public final class BackgroundTheme {
	public static final BackgroundTheme random;
	public final int id;

	public static final List<BackgroundTheme> themes;
	static {
		var featured = new BackgroundTheme(0, R.raw.background_list_featured);
		random = new BackgroundTheme(1, R.raw.background_list_random);
		// List order follows ids 0 to 9, and Arrays.asList gives a fixed-size list, so a new theme
		// must be added inside this call rather than with add.
		themes = Arrays.asList(featured, random, new BackgroundTheme(2, R.raw.background_list_color), new BackgroundTheme(3, R.raw.background_list_animals), new BackgroundTheme(4, R.raw.background_list_flowers), new BackgroundTheme(5, R.raw.background_list_food), new BackgroundTheme(6, R.raw.background_list_ocean), new BackgroundTheme(7, R.raw.background_list_rural), new BackgroundTheme(8, R.raw.background_list_vehicles), new BackgroundTheme(9, R.raw.background_list_universe));
	}

	public BackgroundTheme(int id, int info) {
		this.id = id;
	}
	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return id == ((BackgroundTheme) o).id;
	}
	@Override
	public final int hashCode() {
		return Objects.hash(id);
	}
}
