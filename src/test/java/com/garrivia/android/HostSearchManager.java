/*
 * A Robolectric shadow that builds a SearchableInfo the way the device does. It looks up the
 * activity with its meta-data, opens the XML resource named by android.app.searchable, moves the
 * parser to the root element, and passes that element's attributes to SearchableInfo's non-public
 * constructor through reflection. It returns null when the activity declares no such meta-data,
 * and it rethrows any lookup, parse or reflection failure as an unchecked exception.
 */
package com.garrivia.android;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * The device's SearchManager: an activity's searchable configuration comes from its
 * android.app.searchable meta-data in the manifest (Robolectric's own answers null).
 */
@Implements(SearchManager.class)
public class HostSearchManager {
    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName componentName) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // Without GET_META_DATA the returned ActivityInfo has no metaData, so loadXmlMetaData
            // would find nothing.
            ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.app.searchable");
            if (parser == null) {
                return null;
            }
            // Skips the document start and any events before it, so the attribute set reads the
            // searchable element's own attributes.
            while (parser.next() != XmlResourceParser.START_TAG) {
            }
            Constructor<SearchableInfo> constructor = SearchableInfo.class.getDeclaredConstructor(Context.class, android.util.AttributeSet.class, ComponentName.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context, Xml.asAttributeSet(parser), componentName);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | org.xmlpull.v1.XmlPullParserException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
