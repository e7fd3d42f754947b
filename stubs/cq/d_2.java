// Bridge: cq.d_2 is the minified name of kotlin.Lazy (getValue). Java code casts to it, so it is an
// interface extending the real one; whoever creates the object must make it a cq.d_2.
package cq;

public interface d_2<T> extends kotlin.Lazy<T> {
}
