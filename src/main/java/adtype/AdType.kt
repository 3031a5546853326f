package adtype

/** The ad types: the CAS SDK's AdType; toMask() is the type's bit in an enabled-types mask. */
typealias AdType = h1.e_2
