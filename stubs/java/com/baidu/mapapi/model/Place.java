// Part of the Baidu Map/Location stand-ins (no SDK counterpart): the places they answer from.
package com.baidu.mapapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding, suggestion search and the location client all answer from this list (BD09LL points).
 */
public final class Place {
    public final String name, city, district, address;
    public final LatLng pt;

    private Place(String row) {
        String[] f = row.split("\\|");
        name = f[0];
        city = f[1];
        district = f[2];
        address = f[3];
        pt = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
    }

    public static final List<Place> ALL = new ArrayList<>();

    static {
        for (String row : new String[]{
                "苏州站|苏州市|姑苏区|江苏省苏州市姑苏区苏站路27号|31.3358|120.6231",
                "拙政园|苏州市|姑苏区|江苏省苏州市姑苏区东北街178号|31.3354|120.6413",
                "观前街|苏州市|姑苏区|江苏省苏州市姑苏区观前街|31.3199|120.6337",
                "平江路历史街区|苏州市|姑苏区|江苏省苏州市姑苏区平江路|31.3226|120.6414",
                "苏州大学|苏州市|姑苏区|江苏省苏州市姑苏区干将东路333号|31.3108|120.6497",
                "留园|苏州市|姑苏区|江苏省苏州市姑苏区留园路338号|31.3238|120.5977",
                "寒山寺|苏州市|姑苏区|江苏省苏州市姑苏区寒山寺弄24号|31.3193|120.5727",
                "苏州中心|苏州市|工业园区|江苏省苏州市工业园区苏惠路88号|31.3249|120.6803",
                "金鸡湖|苏州市|工业园区|江苏省苏州市工业园区金鸡湖大道|31.3225|120.6905",
                "昆山南站|苏州市|昆山市|江苏省苏州市昆山市站前路|31.3785|120.9635",
                "亭林园|苏州市|昆山市|江苏省苏州市昆山市马鞍山东路1号|31.3965|120.9575",
                "上海虹桥站|上海市|闵行区|上海市闵行区申贵路1500号|31.2005|121.3268",
                "南京南站|南京市|雨花台区|江苏省南京市雨花台区玉兰路98号|31.9755|118.8043"}) {
            ALL.add(new Place(row));
        }
    }

    /** The place of that name, or the first one. */
    public static Place named(String name) {
        for (Place p : ALL) if (p.name.equals(name)) return p;
        return ALL.get(0);
    }

    /** Places within maxMeters of pt, nearest first. */
    public static List<Place> near(LatLng pt, double maxMeters) {
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) if (distance(pt, p.pt) <= maxMeters) out.add(p);
        out.sort((a, b) -> Double.compare(distance(pt, a.pt), distance(pt, b.pt)));
        return out;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double f1 = Math.toRadians(a.latitude), f2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2)
                + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
