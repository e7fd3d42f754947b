package core

/** A group of animals that a treatment is given to: its id and name. */
class DoseGroup(@JvmField val id: String?, @JvmField val name: String?)
