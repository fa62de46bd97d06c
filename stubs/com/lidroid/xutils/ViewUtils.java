// Stand-in for xUtils 2's ViewUtils: inject(handler, root) fills @ViewInject fields from root.
package com.lidroid.xutils;

import java.lang.reflect.Field;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

public class ViewUtils {

	/** Sets every @ViewInject field of handler (any visibility, superclasses too) to root.findViewById(value). */
	public static void inject(Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				if (vi == null) {
					continue;
				}
				f.setAccessible(true);
				try {
					f.set(handler, root.findViewById(vi.value()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException("cannot inject " + c.getName() + "." + f.getName(), e);
				}
			}
		}
	}
}
