/*
 * Small file-system helpers that create a directory path and test whether a path exists.
 */
package com.ixronix.noor.utility;

import java.io.File;

public class RingToneUtility {

    /**
     * Returns true only when the path did not exist and mkdirs created it along with any missing
     * parents. An existing path returns false, the same as a failed creation.
     */
    public static boolean createPahDirectory(String path){
        File file = new File(path);
        if (!file.exists()) {
            if(file.mkdirs())
                return true;
            else
                return false;
        }
        return false;
    }
    public static boolean isPathValied(String path){
        File file = new File(path);
        return file.exists();
    }
}
