// Stand-in for a view binding that Compose's AndroidViewBinding holds (an outside library's internals;
// CompositeLambda kind 0 hands the current one to its update block).
package binding

interface BindingHandle
