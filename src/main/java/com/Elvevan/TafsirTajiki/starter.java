package com.Elvevan.TafsirTajiki;

// Named only as a field type by the other modules; nothing starts or calls it.
public class starter {
}
