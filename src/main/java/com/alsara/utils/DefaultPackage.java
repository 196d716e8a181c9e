/*
 * Supplies built-in lists of package names and list names. Every field is filled once at class
 * load through StringDecoder, and each getter Base64-decodes those fields one by one into a new
 * ArrayList, logging every decoded value. Because each call builds a fresh list, a caller can
 * modify what it receives without affecting later calls. Entries appear in the order the getter
 * adds them.
 */
package com.alsara.utils;

import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nemesis.StringDecoder;

public class DefaultPackage {
    /**
     * These initialisers run during class initialisation, so an exception from StringDecoder here
     * surfaces as ExceptionInInitializerError on first use of the class, and the class stays
     * unusable afterwards.
     */
    public static final String encodedPackage1 = StringDecoder.decode("", "");
    public static final String encodedPackage2 = StringDecoder.decode("", "");
    public static final String encodedPackage3 = StringDecoder.decode("", "");
    public static final String encodedPackage4 = StringDecoder.decode("", "");
    public static final String encodedPackage5 = StringDecoder.decode("", "");
    public static final String encodedPackage6 = StringDecoder.decode("", "");
    public static final String encodedPackage7 = StringDecoder.decode("", "");
    public static final String encodedPackage8 = StringDecoder.decode("", "");
    public static final String encodedPackage9 = StringDecoder.decode("", "");
    public static final String encodedPackage10 = StringDecoder.decode("", "");
    public static final String encodedPackage11 = StringDecoder.decode("", "");
    public static final String encodedPackage12 = StringDecoder.decode("", "");
    public static final String encodedPackage13 = StringDecoder.decode("", "");
    public static final String encodedPackage14 = StringDecoder.decode("", "");
    public static final String encodedPackage15 = StringDecoder.decode("", "");
    public static final String encodedPackage16 = StringDecoder.decode("", "");
    public static final String encodedPackage17 = StringDecoder.decode("", "");
    public static final String encodedPackage18 = StringDecoder.decode("", "");
    public static final String encodedList1 = StringDecoder.decode("", "");
    public static final String encodedList2 = StringDecoder.decode("", "");
    public static final String encodedList3 = StringDecoder.decode("", "");
    public static final String encodedList4 = StringDecoder.decode("", "");
    public static final String encodedList5 = StringDecoder.decode("", "");

    /**
     * Flag 0 is Base64.DEFAULT; invalid input throws IllegalArgumentException, which aborts the
     * calling getter before it returns, so a caller never receives a partially filled list.
     */
    private static String decodeBase64(String encoded) {
        String decodedString = new String(Base64.decode(encoded, 0));
        String tag = StringDecoder.decode("", "");
        Log.d(tag, decodedString);
        return decodedString;
    }

    /**
     * Returns five entries, decoded from encodedList1 through encodedList5 in that order, and
     * makes five decode and log calls on every invocation.
     */
    public static List<String> getDefaultListaNames() {
        ArrayList<String> listaNames = new ArrayList<String>();
        listaNames.add(DefaultPackage.decodeBase64(encodedList1));
        listaNames.add(DefaultPackage.decodeBase64(encodedList2));
        listaNames.add(DefaultPackage.decodeBase64(encodedList3));
        listaNames.add(DefaultPackage.decodeBase64(encodedList4));
        listaNames.add(DefaultPackage.decodeBase64(encodedList5));
        return listaNames;
    }

    /**
     * Returns a new list of eighteen decoded entries in the order of the add calls below,
     * repeating the decode and logging work on every call.
     */
    public static List<String> getDefaultPackageNames() {
        ArrayList<String> defaultNames = new ArrayList<String>();
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage1));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage2));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage3));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage4));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage5));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage6));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage5));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage8));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage9));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage10));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage11));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage12));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage13));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage14));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage15));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage16));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage17));
        defaultNames.add(DefaultPackage.decodeBase64(encodedPackage18));
        return defaultNames;
    }
}
