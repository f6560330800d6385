/*
 * Converts ViwiParams to and from a structured stream of named fields. serialize opens one struct
 * and writes a field only for each parameter whose getter holds a value. It hands lists, the
 * FwObject search and Offset to the delegator, and writes strings, ints and booleans directly.
 * deserialize reads fields by name in whatever order they arrive and collects them in nullable
 * locals. It then builds an ImmutableViwiParams, setting only what was read, so the key strings in
 * both methods must match for a round trip to keep every value.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.ITypeSerializeDelegator;
import de.garnerix.fw.util.genericser.SerializerUtil;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IPullStructIterator;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.util.List;

public class ViwiParamsSerializer implements IStreamSerializer<ViwiParams>
{
    @Override
    public void serialize(IStructureSerializer s, ITypeSerializeDelegator ds, ViwiParams data, TypeToken<ViwiParams> type) throws SerializerException
    {
        s.beginStruct(-1);

        // Each block below writes one field. The beginField, value and endField calls must stay
        // paired so the stream stays well formed. An absent parameter writes nothing at all,
        // rather than an empty or null field.
        SerializerUtil.serializeIfPresent(data.getFields(), d ->
        {
            s.beginField(new FieldData("fields"));
            // The anonymous TypeToken subclass keeps the generic argument List<String> at runtime,
            // so the delegator can pick the serializer for the element type and not just for List.
            ds.serialize(s, d, new TypeToken<List<String>>() {});
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getSearch(), d ->
        {
            s.beginField(new FieldData("search"));
            ds.serialize(s, d, new TypeToken<FwObject>() {});
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getSortBy(), d ->
        {
            s.beginField(new FieldData("sortBy"));
            s.putString(d);
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getOffset(), d ->
        {
            s.beginField(new FieldData("offset"));
            ds.serialize(s, d, new TypeToken<Offset>() {});
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getLimit(), d ->
        {
            s.beginField(new FieldData("limit"));
            // The Optional<Integer> is unwrapped here, so putInt32 gets the plain value. For
            // example, a limit of 20 is written as the int field "limit" with value 20.
            s.putInt32(d);
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getExpansionLevel(), d ->
        {
            s.beginField(new FieldData("expansionLevel"));
            s.putInt32(d);
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getExpansionFields(), d ->
        {
            s.beginField(new FieldData("expansionFields"));
            ds.serialize(s, d, new TypeToken<List<String>>() {});
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getAutosubscribe(), d ->
        {
            s.beginField(new FieldData("autosubscribe"));
            s.putBoolean(d);
            s.endField();
        });

        SerializerUtil.serializeIfPresent(data.getUpdatelimit(), d ->
        {
            s.beginField(new FieldData("updatelimit"));
            s.putInt32(d);
            s.endField();
        });

        s.endStruct();
    }

    @Override
    public ViwiParams deserialize(IPullDeserializer ds, ITypeSerializeDelegator delegator, TypeToken<ViwiParams> type) throws SerializerException
    {
        // Null means "not seen in the stream". If a key occurs twice, the later value overwrites
        // the earlier one.
        List<String> fields = null;
        FwObject search = null;
        String sortBy = null;
        Offset offset = null;
        Integer limit = null;
        Integer expansionLevel = null;
        List<String> expansionFields = null;
        Boolean autosubscribe = null;
        Integer updatelimit = null;

        // The iterator reads each field header off ds. The value that follows must then be read
        // from ds by exactly one case below before hasNextField is called again.
        final IPullStructIterator it = IPullStructIterator.createPullStructIterator(ds);

        while (it.hasNextField())
        {
            final String key = it.getNextField().key;

            switch (key)
            {
                case "fields":
                {
                    // The TypeToken must match the one used when writing, or the delegator reads
                    // with a different element type than was written.
                    fields = delegator.deserialize(ds, new TypeToken<List<String>>() {});
                    break;
                }
                case "search":
                {
                    search = delegator.deserialize(ds, new TypeToken<FwObject>() {});
                    break;
                }
                case "sortBy":
                {
                    sortBy = ds.getString();
                    break;
                }
                case "offset":
                {
                    offset = delegator.deserialize(ds, new TypeToken<Offset>() {});
                    break;
                }
                case "limit":
                {
                    limit = ds.getInt32();
                    break;
                }
                case "expansionLevel":
                {
                    expansionLevel = ds.getInt32();
                    break;
                }
                case "expansionFields":
                {
                    expansionFields = delegator.deserialize(ds, new TypeToken<List<String>>() {});
                    break;
                }
                case "autosubscribe":
                {
                    autosubscribe = ds.getBoolean();
                    break;
                }
                case "updatelimit":
                {
                    updatelimit = ds.getInt32();
                    break;
                }
                default:
                {
                    // Unknown keys have their value consumed and thrown away. Without this, the
                    // next field header would be read from the middle of that value. Newer senders
                    // can add fields without breaking this reader.
                    it.skipFieldContents();
                }
            }
        }

        // Builder setters are only called for values actually read. Fields missing from the stream
        // keep the builder's default instead of being set to null.
        final ImmutableViwiParams.Builder builder = ImmutableViwiParams.builder();

        if (fields != null)
        {
            builder.fields(fields);
        }

        if (search != null)
        {
            builder.search(search);
        }

        if (sortBy != null)
        {
            builder.sortBy(sortBy);
        }

        if (offset != null)
        {
            builder.offset(offset);
        }

        if (limit != null)
        {
            builder.limit(limit);
        }

        if (expansionLevel != null)
        {
            builder.expansionLevel(expansionLevel);
        }

        if (expansionFields != null)
        {
            builder.expansionFields(expansionFields);
        }

        if (autosubscribe != null)
        {
            builder.autosubscribe(autosubscribe);
        }

        if (updatelimit != null)
        {
            builder.updatelimit(updatelimit);
        }

        return builder.build();
    }
}
