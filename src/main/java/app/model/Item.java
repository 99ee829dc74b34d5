/*
 * Protobuf-lite message that treats its whole wire content as opaque bytes. The parsing
 * constructor copies each field it reads into an unknown-fields buffer, and getSerializedSize and
 * writeTo use only those bytes. The Builder accumulates content by concatenating the unknown
 * fields of the items merged into it. The shared parser is the entry point for both plain parsing
 * and Builder.mergeFrom, and an empty default instance built in the static block stands for an
 * item with no fields.
 */
package app.model;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

/**
 * One entry of an ItemList (its repeated field 1). The entry's own fields are not known here, so
 * every field is kept as raw bytes in unknownFields and written back out unchanged by writeTo;
 * parsing and writing an Item therefore round-trips its bytes.
 */
public final class Item extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
        implements MessageLiteOrBuilder {
    private static final Item defaultInstance;
    /**
     * Shared parser; every parse goes through the parsing constructor, including parses made by
     * Builder.mergeFrom(CodedInputStream).
     */
    public static Parser<Item> parser = new kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<Item>() {
        @Override
        public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Item(input, extensionRegistry);
        }
    };
    /**
     * -1 means the size is not computed yet; getSerializedSize fills it on first use.
     */
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    /**
     * Parsing constructor: reads until a zero tag, or until parseUnknownField returns false, keeping
     * every field as an unknown field.
     */
    private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean done = false;
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        // Fields read from the input are re-encoded into this stream, which writes into
        // unknownFieldsOutput; the 1 is its buffer size in bytes.
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        try {
            while (!done) {
                int tag = input.readTag();
                // A zero tag marks the end of input, and parseUnknownField returns false on an
                // end-group tag, which also ends this message.
                if (tag == 0 || !parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this object lets callers recover the fields that were read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // Assigned in the inner finally, so the final field is set even when flushing or
                // parsing fails and the partial message stays usable.
                unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private Item(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    private Item(boolean z) {
        unknownFields = ByteString.EMPTY;
    }

    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Item getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Item.Builder newBuilder() {
        return Item.Builder.create();
    }

    public static Item.Builder newBuilderFrom(Item item) {
        return newBuilder().mergeFrom(item);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and memoizes the size first, so later size queries return without recounting.
        getSerializedSize();
        // The stored bytes are written verbatim with no tag added, so the output equals the bytes
        // that were parsed.
        codedOutputStream.writeRawBytes(unknownFields);
    }

    @Override
    public Parser<Item> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int memoized = memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // The size is just the byte count of the unknown fields, since the item stores nothing
        // else.
        int size = unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * There are no required fields to check.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return newBuilderFrom(this);
    }

    public static final class Builder extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder<Item, Builder> implements MessageLiteOrBuilder {

        private Builder() {
        }

        private static Item.Builder create() {
            return new Item.Builder();
        }

        @Override
        public Item getDefaultInstanceForType() {
            return Item.getDefaultInstance();
        }

        /**
         * There are no required fields, so every builder state can be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Item build() {
            // isInitialized always returns true, so build never throws.
            Item result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }

        public Item buildPartial() {
            return new Item(this);
        }

        @Override
        public Builder clone() {
            // Snapshots the current unknown fields into an Item and merges that Item into a fresh
            // builder.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Item parsedMessage = null;
            try {
                try {
                    parsedMessage = Item.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Even on failure the partially read item is kept, so the finally block merges
                    // what was read before the exception propagates.
                    parsedMessage = (Item) e.getUnfinishedMessage();
                    throw e;
                }
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Item other) {
            // Identity check: the default instance holds no bytes, so merging it would change
            // nothing.
            if (other == Item.getDefaultInstance()) {
                return this;
            }
            // Bytes are appended: merging a 5-byte item into a builder holding 3 bytes gives 8
            // bytes, with the existing fields first.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
    }

    static {
        // Empty item returned by getDefaultInstance and matched by identity in mergeFrom.
        defaultInstance = new Item(true);
    }
}
