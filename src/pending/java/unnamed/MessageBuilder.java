package unnamed;

public final class MessageBuilder extends BaseMessageBuilder
implements MessageAccessor {
    /**
     * Each builder starts from the ProtoMessage default instance.
     */
    public MessageBuilder(BuilderToken token) {
        super(ProtoMessage.defaultInstance());
    }
}
