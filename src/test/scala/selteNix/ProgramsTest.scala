/*
 * Tests three command-line programs by calling their main methods on temporary files and capturing
 * what they print. Mpt encodes tab-separated lines against a dictionary file. MakePT decodes that
 * output with the same dictionary. cutReduSpace trims the end of each line.
 */
package selteNix

import java.io.ByteArrayOutputStream
import java.nio.file.Files
import scala.annotation.meta.getter
import org.junit.{Before, Rule, Test}
import org.junit.Assert.assertEquals
import org.junit.rules.TemporaryFolder

class ProgramsTest {
  // JUnit looks for rules on public members, so the meta-annotation moves @Rule from the private
  // Scala field onto its getter.
  @(Rule @getter) val tmp = new TemporaryFolder

  // Mpt keeps its stock between calls: start each test from the two seeds.
  @Before def resetStock(): Unit = {
    Mpt.stock.retain((_, id) => id <= 2)
    Mpt.stockpointer = 2
  }

  def file(lines: String*): String = {
    val f = tmp.newFile()
    // Each line, including the last, ends with a newline, so even zero lines write a single "\n";
    // the empty-file case uses tmp.newFile() instead.
    Files.write(f.toPath, lines.mkString("", "\n", "\n").getBytes("UTF-8"))
    f.getPath
  }

  def run(main: Array[String] => Unit, args: String*): List[String] = {
    val out = new ByteArrayOutputStream
    Console.withOut(out)(main(args.toArray))
    // The -1 keeps trailing empty pieces, and init drops the one after the final newline, e.g.
    // "a\nb\n" gives List("a", "b") and empty output gives Nil.
    out.toString.split("\n", -1).toList.init
  }

  val dict = Seq("hello", "m1\tsurfA\tbaseA\tyomiA\tposA", "x\ty",
    "m2\tsurfB\tbaseB\tyomiB\tposB\tsemB\textra", "339653")
  val input = Seq("hello", "m1\tsurfA\tbaseA\tyomiA\tposA", "m1\tsurfB\tnewbase\tyomiA\tposB",
    "m2\tsurfA\tbaseB\tyomiB\tposA\tsemB\tfree7", "m1\tunk", "lonely", "lonely")

  @Test def mptNumbersFieldsAndNewStrings(): Unit = {
    // span cuts at the first "==", so the stock entries come before it and "==" heads the second
    // list.
    val (stock, lines) = run(Mpt.main, file(dict: _*), file(input: _*)).span(_ != "==")
    assertEquals(Set("3,newbase", "4,unk", "5,lonely"), stock.toSet)
    // New strings get ids from 3 upward and appear as "s" plus the id, e.g. "lonely" as s5. Its
    // repeat reuses s5 and adds no new stock entry.
    assertEquals(List("==", "0", "1", "1\t3\ts3\t1\t3", "3\t1\t3\t3\t1\t3\tfree7",
      "1\ts4\t\t\t\t\t", "s5", "s5"), lines)
  }

  @Test def makePTTurnsEachLineSizeBackIntoText(): Unit = {
    val encoded = file("3,newbase", "4,unk", "==", "0", "==", "1\t3\ts3\t1\t3",
      "3\t1\t3\t3\t1\t3\tfree7", "1\ts4", "4")
    assertEquals(List("hello", "m1\tsurfB\tnewbase\tyomiA\tposB\t\t",
      "m2\tsurfA\tbaseB\tyomiB\tposA\tsemB\tfree7", "m1\tunk\t\t\t\t\t", "339653\t\t\t\t\t\t"),
      run(MakePT.main, file(dict: _*), encoded))
  }

  @Test def makePTReadsBackWhatMptWrote(): Unit = {
    val dictFile = file(dict: _*)
    // New strings with a comma, and an empty one, come back whole.
    val lines = input ++ Seq("m1\ta,b", "m1\t\tbaseA\tyomiA\tposA")
    val encoded = file(run(Mpt.main, dictFile, file(lines: _*)): _*)
    // The expected text is each input padded to seven fields. The one line that matches a
    // dictionary line exactly comes back unpadded.
    val expected = lines.map(l => l.split("\t").size match {
      case 2 => l + "\t\t\t\t\t"
      case 5 if l != input(1) => l + "\t\t"
      case _ => l
    })
    assertEquals(expected.toList, run(MakePT.main, dictFile, encoded))
    // An empty file is encoded as "==" alone, which turns back into nothing.
    val empty = file(run(Mpt.main, dictFile, tmp.newFile().getPath): _*)
    assertEquals(Nil, run(MakePT.main, dictFile, empty))
  }

  @Test def cutReduSpaceDropsTheLastTrailingSpace(): Unit = {
    assertEquals(List("ab ", "cd", "ef"), run(cutReduSpace.main, file("ab  ", "cd\t", "ef")))
  }
}
