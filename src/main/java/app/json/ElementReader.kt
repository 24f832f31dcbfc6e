/*
 * Peeks the lexer's next token code and hands off to the reader's value, object or array routine;
 * only objects get the recursion scope, and other codes fail.
 */
package app.json

import json.JsonNode

class ElementReader(private val reader: JsonReader) {

    suspend operator fun invoke(scope: DeepRecursiveScope<Unit, JsonNode>): JsonNode {
        // Dispatch on the code of the next token
        val token = reader.lexer.peekToken()
        return when (token.toInt()) {
            1 -> reader.readValue(isString = true)
            0 -> reader.readValue(isString = false)
            6 -> reader.readObject(scope)
            8 -> reader.readArray()
            else -> reader.lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
