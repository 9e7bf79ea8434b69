package unnamed;

public final class MessageBuilder extends BaseMessageBuilder
implements LiteMessageOrBuilder {
    /**
     * Each builder starts from the ProtoConfigMessage default instance.
     */
    public MessageBuilder(BuilderToken token) {
        super(ProtoConfigMessage.getDefaultInstance());
    }
}
