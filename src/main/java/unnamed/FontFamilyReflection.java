/*
 * Builds Typeface objects through reflection on the platform's hidden FontFamily class. A fresh
 * family is created, each font buffer is added with its weight, italic flag and TTC index, and the
 * family is turned into a Typeface through a one-element array. The static block resolves the
 * class, constructor and both methods once, and if any lookup fails all four stay null together,
 * so isSupported tells whether the whole path is usable. A null buffer, a rejected font or a
 * failed reflective invocation makes the create methods return null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

public class FontFamilyReflection extends TypefaceFactory {
    public static final Class fontFamilyClass;
    public static final Constructor fontFamilyConstructor;
    public static final Method addWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class<?> clazz;
        Constructor<?> ctor;
        Method add;
        Method createFrom;
        // All four handles are assigned in one try, so a failure at any lookup sends every handle
        // to null in the catch and never leaves a partial set.
        try {
            clazz = Class.forName("android.graphics.FontFamily");
            ctor = clazz.getConstructor();
            add = clazz.getMethod("addFontWeightStyle", ByteBuffer.class, int.class, List.class,
                    int.class, boolean.class);
            // The target method takes a FontFamily array, so its parameter type is taken from a
            // one-element array instance of the reflected class.
            createFrom = android.graphics.Typeface.class.getMethod(
                    "createFromFamiliesWithDefault",
                    Array.newInstance(clazz, 1).getClass()
            );
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            clazz = null;
            ctor = null;
            add = null;
            createFrom = null;
        }
        fontFamilyClass = clazz;
        fontFamilyConstructor = ctor;
        addWeightStyleMethod = add;
        createFromFamiliesMethod = createFrom;
    }

    /**
     * Requires isSupported() to be true, because the constructor handle is used without a null
     * check. A failing constructor invocation yields null.
     */
    private static Object newFontFamily() {
        Object instance = null;
        try {
            instance = fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }
        return instance;
    }

    public static boolean addFontWeightStyle(Object family, ByteBuffer buffer, int ttcIndex,
                                             int weight, boolean italic) {
        try {
            // Passes null for the List parameter. The reflective result is unboxed to the boolean
            // that callers treat as success.
            return ((boolean) addWeightStyleMethod.invoke(family, buffer, ttcIndex, null, weight,
                    italic));
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    private static Typeface createTypeface(Object family) {
        try {
            // Wraps the single family in a FontFamily[] of length one, the shape the resolved
            // static method expects. The null receiver marks a static call.
            Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public static boolean isSupported() {
        return addWeightStyleMethod != null;
    }

    @Override
    public Typeface createFromFontInfo(
            Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry,
            Resources resources,
            int style) {
        Object fontFamily = newFontFamily();
        if (fontFamily == null) {
            return null;
        }

        // Each resource entry is copied into a direct buffer, and one unreadable resource or
        // rejected font abandons the whole family.
        for (FontResourcesParserCompat.FontFileResourceEntry e : entry.getEntries()) {
            ByteBuffer buffer = TypefaceCompatUtil.copyToDirectBuffer(context, resources, e.getResourceId());
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(fontFamily, buffer, e.getTtcIndex(), e.getWeight(), e.isItalic()))
                return null;
        }

        return createTypeface(fontFamily);
    }

    @Override
    public Typeface createFromFontUris(
            Context context,
            CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts,
            int style) {
        Object fontFamily = newFontFamily();
        if (fontFamily == null) {
            return null;
        }


        // Caches mapped buffers per URI, so fonts that share one file, such as several TTC indices
        // of a collection, map it only once.
        SimpleArrayMap<Uri, ByteBuffer> buffers = new SimpleArrayMap<>();


        for (FontsContractCompat.FontInfo font : fonts) {
            Uri uri = font.getUri();
            ByteBuffer buffer = buffers.get(uri);
            if (buffer == null) {
                buffer = TypefaceCompatUtil.mmap(context, cancellationSignal, uri);

                buffers.put(uri, buffer);
            }

            // A URI that could not be mapped stops the whole build and returns null.
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(fontFamily, buffer, font.getTtcIndex(), font.getWeight(), font.isItalic()))
                return null;
        }

        Typeface typeface = createTypeface(fontFamily);
        if (typeface == null) {
            return null;
        }

        // Applies the requested style to the created family typeface as the last step.
        return Typeface.create(typeface, style);
    }
}
