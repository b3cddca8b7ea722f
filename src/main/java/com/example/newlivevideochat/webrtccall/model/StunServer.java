package com.example.newlivevideochat.webrtccall.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The web call server's room and ICE server lookup.
 */
public interface StunServer {
    @GET("stun_servers.php")
    Call<StunServerPojo> getIceCandidates(@Query("device_id") String deviceId);
}
