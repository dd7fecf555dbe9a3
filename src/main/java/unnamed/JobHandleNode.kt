package unnamed

/**
 * Only adds the bound on J to the un2 base.
 */
internal abstract class JobHandleNode<out J : on2>(
    job: J
) : un2<J>(job)
