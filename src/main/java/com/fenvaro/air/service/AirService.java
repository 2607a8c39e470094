package com.fenvaro.air.service;

import java.util.Map;

import api.ApiCall;

import app.model.Snapshot;

import http.Endpoint;
import http.QueryParams;

public interface AirService {

    /**
     * Returns a call for the map/bounds/ endpoint built from the argument map.
     */
    @Endpoint("map/bounds/?")
    ApiCall<Snapshot> requestAirMap(@QueryParams Map<String, String> args);

}
