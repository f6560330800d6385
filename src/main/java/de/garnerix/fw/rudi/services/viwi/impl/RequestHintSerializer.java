/*
 * Converts a RequestHint to and from a two-field struct holding offset and limit as int32 values.
 * It is the stream counterpart of RequestHintBundleSerializer and uses the same key names.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.ITypeSerializeDelegator;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IPullStructIterator;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

public class RequestHintSerializer implements IStreamSerializer<RequestHint> {

	@Override
	public void serialize(final IStructureSerializer s, ITypeSerializeDelegator delegate, RequestHint value,
			TypeToken<RequestHint> type) throws SerializerException {
		// Both fields are always written, since offset and limit are plain ints on the hint.
		s.beginStruct(-1);
		s.beginField(new FieldData("offset"));
		s.putInt32(value.getOffset());
		s.endField();
		s.beginField(new FieldData("limit"));
		s.putInt32(value.getLimit());
		s.endField();
		s.endStruct();
	}

	@Override
	public RequestHint deserialize(IPullDeserializer s, ITypeSerializeDelegator delegate, TypeToken<RequestHint> type)
			throws SerializerException {
		// Missing fields default to 0, so an empty struct decodes to offset 0 and limit 0. Unknown
		// keys are skipped, and a repeated key keeps its last value.
		int pInteger_offset = 0;
		int pInteger_limit = 0;
		IPullStructIterator structIt = IPullStructIterator.createPullStructIterator(s);
		while (structIt.hasNextField()) {
			FieldData field = structIt.getNextField();
			switch (field.key) {
			case "offset":
				pInteger_offset = s.getInt32();
				break;
			case "limit":
				pInteger_limit = s.getInt32();
				break;
			default:
				structIt.skipFieldContents();
				break;
			}
		}
		// Both values go straight into the builder, so the result always has offset and limit set.
		// The bundle form differs: it sets them only when the keys exist.
		final ImmutableRequestHint.Builder builder = ImmutableRequestHint.builder(pInteger_offset, pInteger_limit);
		return builder.build();
	}
}
