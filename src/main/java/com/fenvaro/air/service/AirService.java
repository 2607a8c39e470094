/*
 * Declares a Retrofit GET call to the map/bounds endpoint that returns a Snapshot and sends every
 * entry of the given map as a query parameter.
 */
package com.fenvaro.air.service;

import java.util.Map;

import app.model.Snapshot;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AirService {

    @GET("map/bounds/?")
    Call<Snapshot> requestAirMap(@QueryMap Map<String, String> args);

}
