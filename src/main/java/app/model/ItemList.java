/*
 * Protocol-buffers lite message holding a repeated list of Item messages in field 1, built on the
 * protobuf runtime found under kotlin.reflect.jvm.internal.impl. Bytes are read through the static
 * parser, which calls the private stream constructor; that constructor collects Items and copies
 * any field it does not define into unknownFields, which writeTo writes back after the items. The
 * Builder gathers items from other lists or streams, and buildPartial hands its list to a new
 * message and freezes it. Messages are not changed once built, which is what lets the serialized
 * size and the initialized flag be cached.
 */
package app.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
        implements MessageLiteOrBuilder {
    private static final ItemList defaultInstance;
    /**
     * Shared public parser; parsePartialFrom returns whatever the constructor read, and on a
     * failure the partly read message travels on the exception.
     */
    public static kotlin.reflect.jvm.internal.impl.protobuf.Parser<ItemList> parser = new kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<ItemList>() {
        @Override
        public ItemList parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
                          kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };
    private int memoizedSerializedSize = -1;
    /**
     * Raw bytes of the fields this message does not define, kept so that reading and writing again
     * does not drop them.
     */
    private final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
    private List<Item> items;
    private byte memoizedIsInitialized = (byte) -1;

    private ItemList(
            kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean done = false;
        initFields();
        // Bit 0 records that items now points at a new ArrayList owned by this parse, so the
        // shared empty list set by initFields is never added to.
        int mutableBitField0 = 0;
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // A tag of 0 means the input has ended.
                    if (tag != 0) {
                        // 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 =
                        // 10, which is how each nested Item is encoded.
                        if (tag == 10) {
                            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
                                items = new ArrayList<Item>();
                                mutableBitField0 |= 0x00000001;
                            }
                            items.add(input.readMessage(Item.parser, extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            // parseUnknownField copies tags it does not know into
                            // unknownFieldsCodedOutput and returns false for an end-group tag,
                            // which also ends this message.
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly built message is attached so Builder.mergeFrom can still merge
                    // the items read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                if ((mutableBitField0 & 0x00000001) == 0x00000001) {
                    items = Collections.unmodifiableList(items);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    // In finally so unknownFields is assigned even if flush throws.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        if ((mutableBitField0 & 0x00000001) == 0x00000001) {
            items = Collections.unmodifiableList(items);
        }
        try {
            unknownFieldsCodedOutput.flush();
        } catch (IOException ignored) {
        } finally {
            unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
    }

    private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block, which sets items afterwards through initFields.
     */
    private ItemList(boolean z) {
        unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.EMPTY;
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        items = Collections.emptyList();
    }

    public static ItemList.Builder newBuilder() {
        return ItemList.Builder.create();
    }

    public static ItemList.Builder newBuilderFrom(ItemList itemList) {
        return newBuilder().mergeFrom(itemList);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches every size before writing, because writeMessage writes each Item's
        // length before its bytes.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            codedOutputStream.writeMessage(1, items.get(i));
        }
        codedOutputStream.writeRawBytes(unknownFields);
    }

    @Override
    public Parser<ItemList> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int memoized = memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Each entry costs its tag, its length varint and its body, so an Item of 5 bytes adds 1 +
        // 1 + 5 = 7.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // There are no required fields, so the check always passes and the result is cached.
        memoizedIsInitialized = (byte) 1;
        return true;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Every path that sets items leaves an unmodifiable or empty list, so callers cannot change
     * the message through this list.
     */
    public List<Item> getItemsList() {
        return items;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return newBuilderFrom(this);
    }


    /**
     * Holds a private mutable list only while bit 0 of bitField0 is set; otherwise items may be
     * shared with a built message and is copied before the first change.
     */
    public static final class Builder extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder<ItemList, Builder> implements MessageLiteOrBuilder {
        private int bitField0;
        private List<Item> items = Collections.emptyList();

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private static ItemList.Builder create() {
            return new ItemList.Builder();
        }

        @Override
        public ItemList getDefaultInstanceForType() {
            return ItemList.getDefaultInstance();
        }

        /**
         * There are no required fields, so every builder state can be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Copies on the first change, so a list shared with another message is never modified.
         */
        private void ensureItemsIsMutable() {
            if ((bitField0 & 0x00000001) != 0x00000001) {
                items = new ArrayList<Item>(items);
                bitField0 |= 0x00000001;
            }
        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // Freezes the list and clears the bit, so the built message and this builder can share
            // it and the builder copies again before any later change.
            if ((bitField0 & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~0x00000001);
            }
            result.items = items;
            return result;
        }

        @Override
        public Builder clone() {
            // Goes through buildPartial, so cloning also freezes this builder's current list.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ItemList parsedMessage = null;
            try {
                try {
                    parsedMessage = ItemList.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Even on failure, the partly parsed message is merged in the finally block
                    // before the exception reaches the caller.
                    parsedMessage = (ItemList) e.getUnfinishedMessage();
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
        public Builder mergeFrom(ItemList other) {
            // Merging the default instance changes nothing, since it has an empty list and no
            // unknown fields.
            if (other == ItemList.getDefaultInstance()) {
                return this;
            }
            if (!other.items.isEmpty()) {
                // An empty builder simply shares the other message's list without copying;
                // otherwise the items are appended, e.g. builder [a] merged with [b, c] gives [a,
                // b, c].
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0 = (bitField0 & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }
            }
            // The other message's unknown field bytes are appended after those already held.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
    }

    static {
        // The default instance has an empty item list and no unknown fields, and it is what
        // getDefaultInstance returns.
        ItemList itemList = new ItemList(true);
        defaultInstance = itemList;
        itemList.initFields();
    }
}
