/* Stand-in for firebase-jobdispatcher's JobParameters (see JobService.java). */
package com.firebase.jobdispatcher;

public class JobParameters {
}
