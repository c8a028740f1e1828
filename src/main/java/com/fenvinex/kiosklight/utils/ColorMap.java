package com.fenvinex.kiosklight.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The service colours that the server names by key, as "#rrggbb"; each is dark enough for the
 * white text of the tiles.
 */
public class ColorMap {

    private static final Map<String, String> COLORS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    static {
        COLORS.put("red", "#d32f2f");
        COLORS.put("pink", "#c2185b");
        COLORS.put("purple", "#7b1fa2");
        COLORS.put("indigo", "#303f9f");
        COLORS.put("blue", "#1976d2");
        COLORS.put("teal", "#00796b");
        COLORS.put("green", "#388e3c");
        COLORS.put("orange", "#e65100");
        COLORS.put("brown", "#5d4037");
        COLORS.put("grey", "#616161");
    }

    /** The colour of a key, or null for an unknown or null key. */
    public static String getColorMap(String key) {
        return key == null ? null : COLORS.get(key);
    }

    public static String getRandomColor() {
        List<String> colors = new ArrayList<>(COLORS.values());
        return colors.get(RANDOM.nextInt(colors.size()));
    }
}
