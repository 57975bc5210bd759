/*
 * Static, process-wide holders for the access token, current user and login flag.
 */
package com.brinoto.messenger.common;

import com.brinoto.messenger.data.model.User;

public class Global {


    public static String accessToken;
    public static User currentUser;
    public static boolean isJustNowLoggedIn;


}
