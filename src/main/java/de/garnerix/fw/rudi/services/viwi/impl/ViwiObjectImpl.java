/*
 * Base for objects whose properties all live in one FwObject map. The getters, setters and
 * removals forward to that map, and getGeneric returns the same instance, so a change made through
 * either view is seen by the other.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.IViwiSerializable;
import de.garnerix.fw.rudi.services.viwi.ViwiObject;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;

import java.util.Collection;
import java.util.Objects;

@SuppressWarnings("javadoc")
public abstract class ViwiObjectImpl implements ViwiObject, IViwiSerializable {

	protected final FwObject map;

	protected ViwiObjectImpl() {
		this.map = new FwObject();
	}

	/**
	 * verifyMap runs inside this constructor, so a subclass override sees the map but none of the
	 * subclass's own fields are initialised yet. The no-argument constructor starts with an empty
	 * map and skips the check.
	 */
	public ViwiObjectImpl(FwObject map) {
		Objects.requireNonNull(map);
		this.map = map;
		verifyMap();
	}

	@Override
	@NonNull
	public FwObject getGeneric() {
		return map;
	}

	protected abstract void verifyMap() throws IllegalStateException;

	@Override
	public void remove(Collection<String> names) {
		for (String propertyName : names) {
			remove(propertyName);
		}
	}

	@Override
	public boolean has(String name) {
		return map.has(name);
	}

	protected boolean has(ObjectKey key) {
		return map.has(key);
	}

	@Override
	public FwElement get(String name) {
		return map.get(name);
	}

	@Override
	public void set(String name, FwElement newValue) {
		map.add(name, newValue);
	}

	/**
	 * Removal by name and removal by collection both end in remove(ObjectKey), so overriding that
	 * one method covers every removal path.
	 */
	@Override
	public void remove(String name) {
		remove(new ObjectKey(name));
	}

	@Override
	public void remove(ObjectKey key) {
		map.remove(key);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [" + map.toString() + "]";
	}
}
