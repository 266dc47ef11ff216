package com.Belnelin.HawaiiBeachViewswallpaper;

/** Finds where an activity stands among the app's activity classes. */
public final class IndexResolver {

    private IndexResolver() {
    }

    /** The position of the activity's class among its getActivityClasses(), -1 when it is not there. */
    public static int resolveIndex(AndromoActivity activity) {
        String[] classes = activity.getActivityClasses();
        for (int i = 0; i < classes.length; i++) {
            if (activity.getClass().getName().equals(classes[i])) {
                return i;
            }
        }
        return -1;
    }
}
