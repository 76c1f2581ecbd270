// Stand-in for the User Messaging Platform (consent), which cannot be had here: only the members the
// app calls, no network.
package com.google.android.ump;

public class FormError {
}
