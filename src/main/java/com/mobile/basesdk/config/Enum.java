package com.mobile.basesdk.config;

import com.mobile.opensdk.bean.TDEnumeration;

/**
 * Connection and device types as the data SDK names them. The shared values come from
 * TDEnumeration, so both names give the same numbers; AP (a device reached through its own
 * access point) is the one type that TDEnumeration lacks.
 */
public class Enum {

    public enum ConnType {
        P2P(TDEnumeration.ConnType.P2P.getName(), TDEnumeration.ConnType.P2P.getValue()),
        DDNS(TDEnumeration.ConnType.DDNS.getName(), TDEnumeration.ConnType.DDNS.getValue()),
        ALI(TDEnumeration.ConnType.ALI.getName(), TDEnumeration.ConnType.ALI.getValue()),
        MS(TDEnumeration.ConnType.MS.getName(), TDEnumeration.ConnType.MS.getValue()),
        AP("AP", 4);

        private final String name;
        private final int value;

        ConnType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DevType {
        IpCamera(TDEnumeration.DevType.IpCamera.getName(), TDEnumeration.DevType.IpCamera.getValue()),
        NetVideoServer(TDEnumeration.DevType.NetVideoServer.getName(), TDEnumeration.DevType.NetVideoServer.getValue());

        private final String name;
        private final int value;

        DevType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
