package com.example.newlivevideochat.webrtccall.model;

import java.util.List;

/**
 * The room, signalling address and ICE servers of a web call.
 */
public class StunServerPojo {
    public String roomId;
    public String signaling;
    public List<IceServerList> iceServerList;

    public static class IceServerList {
        public String url;
        public String username;
        public String password;
    }
}
