/*
 * Date-string helper; formatTheDateString returns an empty string whatever it is given.
 */
package com.brinoto.messenger.common;

public class DataFunction {


    public static String formatTheDateString(String dateString){




        return "";
    }

}
