/*
 * Kinds of change a resource update can report.
 */
package de.garnerix.fw.rudi.services.updates;

public enum UpdateType {
	ADDED, MODIFIED, REMOVED;
}
