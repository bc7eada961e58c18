/*
 * Calls Java reflection by class and method name and turns failures into null results.
 * runStaticMethod and runInstanceMethod both go through runMethod. runMethod looks up a public
 * method by name and parameter types and invokes it, with a null receiver for static calls.
 * Because failures become null, callers can't tell a failed call from a method that returned null.
 */
package com.galnoza.NativeInterface;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    private static final String TAG = "GalnozaReflection";

    /**
     * Catching Throwable also turns linkage errors, such as ExceptionInInitializerError, into a
     * null result.
     */
    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Needs an accessible no-argument constructor. A missing class, an abstract class or an
     * inaccessible constructor prints a stack trace and returns null.
     */
    public static Object newInstance(String name) {
        try {
            Class<?> clazz = Class.forName(name);
            return clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Object runStaticMethod(String className, String methodName, Class<?>[] paramClasses, Object... param) throws Exception {
        try {

            Class<?> loadedClass = Class.forName(className);

            if (loadedClass == null) {
                return null;
            }

            return runMethod(loadedClass, methodName, null, paramClasses, param);

        } catch (InvocationTargetException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            Log.e(TAG, "Error running static method " + methodName + " on " + className + " : " + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Error running static method " + methodName + " on " + className + " : " + e.getLocalizedMessage());
            return null;
        }
    }

    public static Object runInstanceMethod(Object instance, String methodName, Class<?>[] paramClasses, Object... param) throws Exception {
        if (instance == null || methodName == null)
            return null;

        try {
            Class<?> instanceClass = instance.getClass();

            if (instanceClass == null) {
                return null;
            }

            return runMethod(instanceClass, methodName, instance, paramClasses, param);
        } catch (InvocationTargetException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Error running instance method " + methodName + " on " + instance.toString() + " : " + e.getLocalizedMessage());
            return null;
        }
    }

    private static Object runMethod(Class<?> clazz, String methodName, Object instance, Class<?>[] paramClasses, Object... param) throws Exception {
        if (clazz == null || methodName == null) {
            return null;
        }

        // getMethod finds public methods only, inherited ones included, and needs the exact
        // declared parameter types. A method taking int must be looked up with int.class, not
        // Integer.class.
        Method method = clazz.getMethod(methodName, paramClasses);

        if (method == null) {
            return null;
        }

        // A null receiver works only for static methods. Boxed arguments are unwrapped to match
        // primitive parameters.
        return method.invoke(instance, param);
    }

}
