/*
 * Checks ZoootLegacyCandidateMigration.migrate on stored candidate JSON: which entries survive,
 * how they are rewritten, and when fallback is turned on.
 */
package io.nekohasekai.sfa.zooot.runtime

import org.junit.Assert.assertEquals
import org.junit.Test

class ZoootLegacyCandidateMigrationTest {
    @Test
    fun keepsOnlyShadowsocksRewrittenWithKnownKeys() {
        // The first entry shows the rewrite: protocol " SS " becomes shadowsocks and the port
        // string becomes a number. The blank sni and the unknown token are dropped, and the awg
        // entry and the plain string are left out.
        val result = ZoootLegacyCandidateMigration.migrate(
            """[{"protocol": " SS ", "server_id": 1, "host": "ss.example", "port": "8388", "sni": " ",
                 "password": "secret", "token": "leak"},
                {"protocol": "awg", "server_id": 2, "host": "awg.example", "private_key": "priv"},
                "not an object"]""",
        )

        assertEquals(
            ZoootLegacyCandidateMigrationResult(
                candidatesJson = """[{"protocol":"shadowsocks","server_id":1,"host":"ss.example","port":8388,"password":"secret"}]""",
                candidateCount = 1,
                fallbackEnabled = false,
            ),
            result,
        )
    }

    @Test
    fun blankOrBrokenInputGivesEmptyListWithoutFallback() {
        val empty = ZoootLegacyCandidateMigrationResult(candidatesJson = "[]", candidateCount = 0, fallbackEnabled = false)
        // Blank text, broken JSON and a list with no shadowsocks entry are all expected to give
        // the same empty result.
        listOf(" ", "[{\"host\": ", """[{"protocol": "awg"}]""").forEach { input ->
            assertEquals(input, empty, ZoootLegacyCandidateMigration.migrate(input))
        }
    }

    @Test
    fun twoCandidatesTurnFallbackOn() {
        // A missing protocol is taken as shadowsocks, and two kept candidates switch fallback on.
        val result = ZoootLegacyCandidateMigration.migrate(
            """[{"host": "a.example"}, {"protocol": "shadowsocks", "host": "b.example"}]""",
        )

        assertEquals(
            """[{"protocol":"shadowsocks","host":"a.example"},{"protocol":"shadowsocks","host":"b.example"}]""",
            result.candidatesJson,
        )
        assertEquals(2, result.candidateCount)
        assertEquals(true, result.fallbackEnabled)
    }
}
