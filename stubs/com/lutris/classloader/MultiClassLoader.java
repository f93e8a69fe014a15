/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.classloader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/** Loads classes from a class path of jars and folders, through a URLClassLoader. */
public class MultiClassLoader {
    private final ClassLoader parent;
    private ClassLoader loader;

    /** A null parent means the loader of the runtime, so loaded classes see its types. */
    public MultiClassLoader(ClassLoader parent) {
        this.parent = parent != null ? parent : MultiClassLoader.class.getClassLoader();
        this.loader = this.parent;
    }

    /** Entries separated by the platform's path separator. */
    public void setClassPath(String classPath) throws MalformedURLException {
        String[] entries = classPath.split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) {
            urls[i] = new File(entries[i]).toURI().toURL();
        }
        loader = new URLClassLoader(urls, parent);
    }

    public Class loadClass(String className) throws ClassNotFoundException {
        return loader.loadClass(className);
    }
}
