/*
 * Builds view holders by reflection. A new instance supplies its layout id, that layout is
 * inflated against the parent without being attached to it, and the annotated fields are then
 * filled from the inflated root.
 */
package com.rd.framework.reflection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import java.lang.reflect.Field;

public final class ReflectUtils {

	private ReflectUtils() {
	}

	/**
	 * Creates the holder, inflates its layout and assigns every ViewInject field of the holder's
	 * class and its superclasses from the inflated root.
	 */
	public static <T extends AbstractViewHolder> T injectViewHolder(Class<T> holderClass, LayoutInflater inflater, ViewGroup parent) {
		try {
			// newInstance needs an accessible no-argument constructor, and its failures come back
			// wrapped in IllegalStateException.
			T holder = holderClass.newInstance();
			View root = inflater.inflate(holder.getRId(), parent, false);
			holder.setRootView(root);
			// Climbs from the holder's own class up to, but not including, AbstractViewHolder, so
			// annotated fields inherited from intermediate classes are filled too.
			for (Class<?> c = holderClass; c != AbstractViewHolder.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					ViewInject inject = field.getAnnotation(ViewInject.class);
					if (inject != null) {
						field.setAccessible(true);
						// An id that is missing from the layout assigns null instead of throwing.
						field.set(holder, root.findViewById(inject.rid()));
					}
				}
			}
			return holder;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
