/*
 * Looks up messages in resource bundles for the default locale and fills {0}/{1} placeholders with
 * MessageFormat. The getString overloads format literal text without a bundle.
 */
package com.base.support.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MessageUtil
{
    public static String getText(String resouceName, String key)
    {
        // A missing bundle or key throws MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle(resouceName);
        return bundle.getString(key);
    }

    public static String getText(String resouceName, String key, String value0)
    {
        ResourceBundle bundle = ResourceBundle.getBundle(resouceName);
        return MessageFormat.format(bundle.getString(key),value0);
    }

    public static String getText(String resouceName, String key, String value0,String value1)
    {
        ResourceBundle bundle = ResourceBundle.getBundle(resouceName);
        return MessageFormat.format(bundle.getString(key),value0,value1);
    }

    public static String getString(String text, String value0) {
        // MessageFormat treats single quotes as escapes, so "It''s {0}" with "x" gives "It's x".
        return MessageFormat.format(text,value0);
    }
    public static String getString(String text, String value0,String value1) {
        return MessageFormat.format(text,value0,value1);
    }

}
