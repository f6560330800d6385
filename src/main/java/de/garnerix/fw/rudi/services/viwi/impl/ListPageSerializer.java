/*
 * Converts a ListPage to and from the structured stream format, as the stream counterpart of
 * ListPageBundleSerializer, using the same key names. serialize writes one struct: total and
 * totalPages are written every time, while previous, next, offset and offsetId are passed to
 * serializeIfPresent with a callback that opens and closes the named field. RequestHint and UUID
 * values are handed to the delegate, so how they are encoded depends on the serializers registered
 * with it, such as RequestHintSerializer.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.ITypeSerializeDelegator;
import de.garnerix.fw.util.genericser.SerializerUtil;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IPullStructIterator;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.util.UUID;

public class ListPageSerializer implements IStreamSerializer<ListPage> {

	@Override
	public void serialize(final IStructureSerializer s, ITypeSerializeDelegator delegate, ListPage value,
			TypeToken<ListPage> type) throws SerializerException {
		s.beginStruct(-1);
		SerializerUtil.serializeIfPresent(value.getPrevious(), (RequestHint o) -> {
			s.beginField(new FieldData("previous"));
			delegate.serialize(s, o, new TypeToken<RequestHint>() {
			});
			s.endField();
		});
		SerializerUtil.serializeIfPresent(value.getNext(), (RequestHint o) -> {
			s.beginField(new FieldData("next"));
			delegate.serialize(s, o, new TypeToken<RequestHint>() {
			});
			s.endField();
		});
		// total and totalPages are plain ints on the page rather than optionals, so these two
		// fields are written unconditionally.
		s.beginField(new FieldData("total"));
		s.putInt32(value.getTotal());
		s.endField();
		s.beginField(new FieldData("totalPages"));
		s.putInt32(value.getTotalPages());
		s.endField();
		SerializerUtil.serializeIfPresent(value.getOffset(), (Integer o) -> {
			s.beginField(new FieldData("offset"));
			s.putInt32(o);
			s.endField();
		});
		SerializerUtil.serializeIfPresent(value.getOffsetId(), (UUID o) -> {
			s.beginField(new FieldData("offsetId"));
			delegate.serialize(s, o, new TypeToken<UUID>() {
			});
			s.endField();
		});
		s.endStruct();
	}

	@Override
	public ListPage deserialize(IPullDeserializer s, ITypeSerializeDelegator delegate, TypeToken<ListPage> type)
			throws SerializerException {
		// Values are collected into locals first because the builder below needs total and
		// totalPages up front. The optional ones start as null to mark them absent, while total
		// and totalPages fall back to 0 if the stream lacks them.
		RequestHint pRequestHint_previous = null;
		RequestHint pRequestHint_next = null;
		int pInteger_total = 0;
		int pInteger_totalPages = 0;
		java.lang.Integer pInteger_offset = null;
		java.util.UUID pUUID_offsetId = null;
		IPullStructIterator structIt = IPullStructIterator.createPullStructIterator(s);
		while (structIt.hasNextField()) {
			FieldData field = structIt.getNextField();
			// Fields may arrive in any order. A repeated key overwrites the earlier value, and an
			// unknown key has its contents skipped so the iterator stays aligned on the next
			// field.
			switch (field.key) {
			case "previous":
				pRequestHint_previous = delegate.deserialize(s, new TypeToken<RequestHint>() {
				});
				break;
			case "next":
				pRequestHint_next = delegate.deserialize(s, new TypeToken<RequestHint>() {
				});
				break;
			case "total":
				pInteger_total = s.getInt32();
				break;
			case "totalPages":
				pInteger_totalPages = s.getInt32();
				break;
			case "offset":
				pInteger_offset = s.getInt32();
				break;
			case "offsetId":
				pUUID_offsetId = delegate.deserialize(s, new TypeToken<UUID>() {
				});
				break;
			default:
				structIt.skipFieldContents();
				break;
			}
		}
		// Only values actually read are set on the builder. For example, a struct holding just
		// total 5 and totalPages 1 decodes to a page with no previous, next, offset or offsetId.
		final ImmutableListPage.Builder builder = ImmutableListPage.builder(pInteger_total, pInteger_totalPages);
		if (pRequestHint_previous != null)
			builder.previous(pRequestHint_previous);
		if (pRequestHint_next != null)
			builder.next(pRequestHint_next);
		if (pInteger_offset != null)
			builder.offset(pInteger_offset.intValue());
		if (pUUID_offsetId != null)
			builder.offsetId(pUUID_offsetId);
		return builder.build();
	}
}
