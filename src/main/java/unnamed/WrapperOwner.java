package unnamed;

/* What owns the wrapped collections: each one is a view of the collection under one key. */
public interface WrapperOwner {
}
