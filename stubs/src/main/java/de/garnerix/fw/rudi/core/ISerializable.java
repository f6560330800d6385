package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.structser.stapi.IStructureSerializer;

import java.util.function.Consumer;

/**
 * Serializable content
 */
public interface ISerializable extends Consumer<IStructureSerializer>
{
}
